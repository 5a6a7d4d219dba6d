/*
 * Shows a consent dialog driven by a wizard. On creation it binds its layout, builds a
 * WizardPresenter and, if dependencies was set, asks for the wizard of its first entry. The
 * response comes back through onSuccessResponse, which fills the consent text, the signature label
 * and the signature box. Each button dismisses the dialog; submitting also reports success to
 * listener, and showErrorMessage reports failure to it. For that reason listener must be assigned
 * before either of those paths runs.
 */
package com.dalvenor.dalvenor.app.wizard;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvenor.dalvenor.app.wizard.wizardlistener.WizardListener;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.Wizard;
import com.dalvenor.dalvenor.services.model.WizardFields;
import com.dalvenor.dalvenor.services.model.WizardGroup;
import com.dalvenor.dalvenor.services.model.WizardPage;
import com.dalvenor.dalvenor.services.model.WizardSection;
import com.dalvenor.assethealthmobile.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public class WizardView extends DialogFragment implements WizardContract.View {

    @BindView(R.id.dependency_title) TextView dependencyTitle;
    @BindView(R.id.consent_message) TextView consentMessage;
    @BindView(R.id.electronic_signature_box) TextInputEditText electronicSignatureBox;
    @BindView(R.id.cancel_consent) Button cancelConsent;
    @BindView(R.id.save_consent_btn) Button SubmitConsent;
    @BindView(R.id.wizard_dismiss) ImageView dismissWizard;
    @BindView(R.id.signature_txt) TextView electronicSignatureTxt;

    WizardContract.Presenter presenter;
    public WizardListener listener;

    /**
     * Must be set before onCreateView runs for any data to load; only element 0 is used, so a
     * non-null empty list makes get(0) throw.
     */
    public List<Dependency> dependencies;

    public WizardView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wizard_dialog_box,container,false);

        // Binding comes first so the views exist by the time the asynchronous response writes into
        // them.
        ButterKnife.bind(this,rootView);
        presenter = new WizardPresenter(this);

        if (dependencies !=null)
            presenter.getWizardDataFromServer(getActivity(),dependencies.get(0));

        return rootView;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onSuccessResponse(Wizard wizardResponse) {
        setWizardData(wizardResponse);
    }

    @Override
    public void showErrorMessage() {
        listener.onFailureWizard();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog's window exists by onResume, so its size and background are applied here.
        setWizardDialogLayoutSize();
    }

    /**
     * Sizes the dialog to the display minus 50 pixels in each dimension and applies the wizard
     * background drawable; for example, 1080x1920 metrics give a 1030x1870 window.
     */
    public void setWizardDialogLayoutSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        getDialog().getWindow().
                setLayout(width-50,height-50);

        getDialog().getWindow().setBackgroundDrawable(getResources().
                getDrawable(R.drawable.wizard_dialog_background));

    }

    /**
     * Reads the wizard by fixed position: in the first page's first section and group, field 0
     * holds the consent HTML and field 1 holds the signature label and prefilled value. Fewer
     * pages, sections, groups or fields than that throw IndexOutOfBoundsException, while a null
     * wizard leaves the views unchanged.
     */
    private void setWizardData(Wizard wizardResponse) {

        if (wizardResponse != null) {
            WizardPage wizardPage = wizardResponse.getPages().get(0);
            WizardSection wizardSection = wizardPage.getSections().get(0);
            List<WizardGroup> wizardGroupFields = wizardSection.getGroups();
            List<WizardFields> wizardFields = wizardGroupFields.get(0).getFields();
            String consentText = wizardFields.get(0).getValue();

            // On API 24 and above the HTML is parsed with the div line-break flag and the
            // signature label is set; below that only the consent text is rendered, and the label
            // keeps its layout text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                electronicSignatureTxt.setText(wizardGroupFields.get(0).
                        getFields().get(1).getLabel());
                consentMessage.setText(Html.fromHtml(consentText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
            } else {
                consentMessage.setText(Html.fromHtml(consentText));
            }

            electronicSignatureBox.setText(wizardResponse.
                    getPages().get(0).
                    getSections().get(0).
                    getGroups().get(0).
                    getFields().get(1).
                    getValue());

        }
    }

    @OnClick(R.id.cancel_consent)
    public void onCancelConsent() {
        dismiss();
    }

    @OnClick(R.id.save_consent_btn)
    public void onSubmitConsent() {
        // The listener is called with null after the dialog is dismissed.
        dismiss();
        listener.onSuccessWizard(null);
    }

    @OnClick(R.id.wizard_dismiss)
    public void dismissWizardDialog() {
        dismiss();
    }
}
