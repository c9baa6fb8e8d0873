/*
 * Wraps a RatingBar and a TextView inflated from a layout and shows a text label for the current
 * star count. Each rating change, whether from the user or from setRating, is cut to an int, picks
 * the label text and color, and is passed to the optional listener. setTextLabel indexes the label
 * array by rating, so any labels set must cover every rating the bar can report.
 */
package com.belvelix.core.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvelix.core.R;

public class RatingControl extends LinearLayout{
    RatingBar mRatingBar=null;
    TextView mLabel=null;
    public interface OnRatingChangeListener{
        public void onRatingChanged(RatingControl rc, int rating);
    }
    /**
     * Index 0 is the unrated prompt; index n is the label for n stars.
     */
    String[] mTextLabels = {"Rate it", "Hated it", "Disliked it", "It's okay", "Liked it", "Loved it"};
    OnRatingChangeListener mListener=null;

    int mColorUnrated= 0xFF999999;
    int mColorRated= 0xFF666666;

    public RatingControl(Context context) {
        super(context);
        inflate(context);
    }

    public RatingControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }
    @TargetApi(14)
    public RatingControl(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        inflate(context);
    }

    private void inflate(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.rating_control, this);

        mRatingBar=(RatingBar) findViewById(R.id.rating_bar);
        mLabel=(TextView) findViewById(R.id.rating_bar_text);

        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates partial stars, so 3.5 becomes 3 and shows "It's okay".
                int ir=(int)rating;
                setTextLabel(ir);
                if( mListener!=null ){
                    mListener.onRatingChanged(RatingControl.this, ir);
                }
            }
        });
        // Shows the unrated label and color before any rating arrives.
        setTextLabel(0);
    }

    void setTextLabel(int rating){
        mLabel.setText(mTextLabels[rating]);
        if( rating==0 ){
            mLabel.setTextColor(mColorUnrated);
        }else{
            mLabel.setTextColor(mColorRated);
        }
    }
    public void setRating(int rating){
        // Values outside 0 to 5 are ignored without error.
        if(rating>=0 && rating<=5 ) {
            mRatingBar.setRating(rating);
        }
    }
    public void setTextLabels(String[] labels){
        // New labels are used only from the next rating change; the label already shown stays.
        mTextLabels = labels;
    }
    public void setTextSize(float size){
        mLabel.setTextSize(size);
    }

    /**
     * Like the labels, these colors apply at the next rating change, not to the current label.
     */
    public void setTextColor(int colorUnrated, int colorRated) {
        mColorUnrated = colorUnrated;
        mColorRated = colorRated;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener l){
        mListener=l;
    }

}
