/*
 * Shows the events held by a stopped recorder as a list, one view per event, and lets the user
 * share the recorder's JSON through the system share chooser. Either start overload launches it:
 * one passes a recorder as a serializable extra, and the other first parses JSON into a recorder.
 * onCreate reads the extra back and binds an adapter over the recorded list.
 */
package com.belvelix.hammerlytics.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.RecordingAnalyticsConsumer;
import com.belvelix.hammerlytics.views.AnalyticEventView;

public class RecordedAnalyticsViewingActivity extends ListActivity {

    private static final String EXTRA_RECORDER = "RECORDER";
    private RecordingAnalyticsConsumer recorder;

    public static void start(Context context, RecordingAnalyticsConsumer recorder) {
        // A recorder whose subscription is still active is refused before any intent is built.
        if (recorder.isRecording())
            throw new IllegalStateException("Please stop the recorder before attempting to view");

        Intent intent = new Intent(context, RecordedAnalyticsViewingActivity.class);
        intent.putExtra(EXTRA_RECORDER, recorder);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the recorder that start stored; the adapter below reads the event list from
        // this field on every call.
        recorder = (RecordingAnalyticsConsumer) getIntent().getSerializableExtra(EXTRA_RECORDER);
        setListAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return recorder.getAnalyticEventList().size();
            }

            @Override
            public Object getItem(int i) {
                return recorder.getAnalyticEventList().get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                AnalyticEventView analyticEventView = new AnalyticEventView(viewGroup.getContext());
                analyticEventView.setModel(recorder.getAnalyticEventList().get(i));
                return analyticEventView;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shareMI = menu.add("Share JSON");

        shareMI.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The shared text holds only @Expose fields, because toJson uses the expose-only
                // Gson instance.
                intent.putExtra(Intent.EXTRA_TEXT, recorder.toJson());
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Send Analytics File"));
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    public static void start(Context context, String analyticsLogJsonData) {

        // JSON written by toJson carries no subscription, so the parsed recorder reports that it
        // is not recording and passes the check in the other start; malformed JSON makes Gson
        // throw.
        RecordingAnalyticsConsumer consumer = new Gson().fromJson(analyticsLogJsonData, RecordingAnalyticsConsumer.class);

        start(context, consumer);
    }
}
