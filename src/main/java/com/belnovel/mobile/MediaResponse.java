/*
 * Gson target for an image upload reply: the stored image under the media key.
 */
package com.belnovel.mobile;

import com.belnovel.mobile.record.Media;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final class MediaResponse {

    @SerializedName("media") @Expose Media media;
}
