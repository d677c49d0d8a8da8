/*
 * Groups a phone-entry layout's views: a country code picker, a phone text field, a submit button
 * and two linear layouts, all final and set by the constructor.
 */
package app.ui.bindings;

import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

public final class CountryPhoneBinding {

    public final LinearLayoutCompat root;

    public final CountryCodePicker countryPicker;

    public final Button submitButton;

    public final LinearLayoutCompat formLayout;

    public final TextInputEditText phoneInput;

    /**
     * root and formLayout have the same type, so only their argument position decides which is
     * which.
     */
    public CountryPhoneBinding(
            LinearLayoutCompat root,
            CountryCodePicker countryPicker,
            Button submitButton,
            LinearLayoutCompat formLayout,
            TextInputEditText phoneInput) {
        this.root = root;
        this.countryPicker = countryPicker;
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.phoneInput = phoneInput;
    }
}
