/*
 * Holds final references to a layout with a name field, a country code picker, an icon, a list and
 * a submit button, inside a root and a content layout.
 */
package app.ui.bindings;

import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

public final class CountryPickerBinding {

    public final LinearLayoutCompat root;

    public final TextInputEditText nameInput;

    public final CountryCodePicker countryPicker;

    public final ImageView icon;

    public final LinearLayoutCompat contentLayout;

    public final RecyclerView list;

    public final Button submitButton;

    /**
     * root comes first and contentLayout fifth; swapping these two LinearLayoutCompat arguments
     * would compile without complaint and point each field at the other view.
     */
    public CountryPickerBinding(
            LinearLayoutCompat root,
            TextInputEditText nameInput,
            CountryCodePicker countryPicker,
            ImageView icon,
            LinearLayoutCompat contentLayout,
            RecyclerView list,
            Button submitButton) {
        this.root = root;
        this.nameInput = nameInput;
        this.countryPicker = countryPicker;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.list = list;
        this.submitButton = submitButton;
    }
}
