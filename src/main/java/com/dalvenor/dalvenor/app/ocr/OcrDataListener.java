package com.dalvenor.dalvenor.app.ocr;

/**
 * Told by the measures adapter whenever a row's value changes, so the screen can revalidate.
 */
public interface OcrDataListener {
    /**
     * Carries no detail of which row changed, so the listener rechecks every row.
     */
    void onDataChanged();
}
