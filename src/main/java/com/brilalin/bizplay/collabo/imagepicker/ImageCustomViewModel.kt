/*
 * Holds three data-binding ObservableFields for the image picker: the count label text, a checked
 * flag and the list of selected image paths. Bound views read them through the getters. The
 * setters call set, so observers are notified of each change.
 */
package com.brilalin.bizplay.collabo.imagepicker

import androidx.databinding.ObservableField
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel

class ImageCustomViewModel: BaseViewModel() {
    private val countText = ObservableField<String>()
    private val checked = ObservableField<Boolean>()
    private val selectedImages = ObservableField<ArrayList<String>>()

    public fun getCountText() : ObservableField<String> {
        return countText
    }

    public fun getChecked() : ObservableField<Boolean> {
        return checked
    }

    public fun getSelectedImages(): ObservableField<ArrayList<String>> {
        return selectedImages
    }

    public fun setCountText(count: String) {
        countText.set(count)
    }

    public fun setChecked(checkVal: Boolean) {
        checked.set(checkVal)
    }

    public fun setSelectedImages(count: ArrayList<String>) {
        selectedImages.set(count)
    }
}
