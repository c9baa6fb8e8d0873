/*
 * A FrameLayout that inflates the analytic_event_view layout and shows one AnalyticEvent: its
 * action, the names of the consumers that received it and one text row per extra. Both
 * constructors call initViews, which inflates the layout, looks up the child views and binds the
 * still-null model. setModel stores a new event and rebinds.
 */
package com.belvelix.hammerlytics.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.obdato.hammerlytics.R;

public class AnalyticEventView extends FrameLayout {

    TextView mActionTextView;
    ViewGroup mBundleLayout;
    TextView mConsumersTextView;
    private AnalyticEvent model;

    public AnalyticEventView(Context context) {
        super(context);
        initViews();
    }

    public AnalyticEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void bindViews() {
        // Old extra rows are removed first so that rebinding replaces them rather than stacking
        // new ones.
        mBundleLayout.removeAllViews();

        // With no model only the action text is set, and the consumers text keeps whatever it last
        // showed.
        if (model == null) {
            mActionTextView.setText("N/A");
        } else {

            if (model.getAction() != null) {
                mActionTextView.setText(this.model.getAction().toString());
            } else {
                mActionTextView.setText("N/A");
            }

            String consumersText = "";

            for (String consumer : model.consumers) {
                // The logging and recording consumers are left out of the displayed list.
                if (consumer.equalsIgnoreCase("AndroidLoggingAnalyticsConsumer") ||
                        consumer.equalsIgnoreCase("RecordingAnalyticsConsumer")) continue;

                // Names are shortened and joined by five spaces, e.g. FirebaseAnalyticsConsumer
                // becomes Firebase.
                consumersText += consumer.replace("Consumer", "").replace("Analytics", "") + "     ";
            }

            mConsumersTextView.setText(consumersText);

            for (Action.Extras extra : model.mExtras.keySet()) {
                // The row is parsed as HTML so the key shows in bold; the value is joined by
                // string concatenation, so a null value shows as null.
                mBundleLayout.addView(getTextView("<b>" + extra.name() + "</b> \n" +
                        model.mExtras.get(extra) + "\n\n"));
            }
        }
    }

    private TextView getTextView(String text)
    {
        TextView textView = new TextView(getContext());
        textView.setText(Html.fromHtml(text));
        return textView;
    }

    private void initViews() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added as a child, so layout parameters on the XML root
        // are not applied.
        View view = layoutInflater.inflate(R.layout.analytic_event_view, null);
        addView(view);

        mActionTextView = (TextView) findViewById(R.id.action_text);
        mBundleLayout = (ViewGroup) findViewById(R.id.bundle_layout);
        mConsumersTextView = (TextView) findViewById(R.id.consumers_text);

        // Runs before any model is set, so a new view starts out showing N/A.
        bindViews();
    }

    public AnalyticEvent getModel() {
        return model;
    }

    public void setModel(AnalyticEvent model) {
        this.model = model;
        bindViews();
    }
}
