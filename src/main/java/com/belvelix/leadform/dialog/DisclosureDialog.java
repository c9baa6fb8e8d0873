/*
 * Shows a caller-supplied HTML string in a dialog with a toolbar whose close icon acts as back.
 * The constructor sets the content view, renders the HTML into the text view and makes its links
 * clickable through LinkMovementMethod. onCreate then sets the toolbar's title and close action.
 * The text view is exposed through a public field and a getter.
 */
package com.belvelix.leadform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvelix.leadform.R;

public class DisclosureDialog extends Dialog {

    public TextView mDisclosureText;

    public DisclosureDialog(Context context, String disclosureText) {
        super(context, R.style.RealtorCustomThemeLight);
        setContentView(R.layout.mortgage_lead_disclosure);
        mDisclosureText = findViewById(R.id.mortgage_lead_disclosure);

        mDisclosureText.setText(Html.fromHtml(disclosureText));
        mDisclosureText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextView getDisclosureText() {
        return mDisclosureText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.top_toolbar);
        toolbar.setTitle("Disclosure");
        toolbar.setNavigationIcon(R.drawable.ic_close_black);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

}
