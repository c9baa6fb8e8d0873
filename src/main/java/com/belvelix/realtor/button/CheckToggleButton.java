/*
 * Wraps a ToggleButton and a checkmark ImageView, inflated from a layout into this RelativeLayout,
 * so that the pair act as one checkable control. Every constructor calls initialize, which
 * inflates the children, applies the optional XML attributes for text color and on/off labels, and
 * installs an inner listener on the ToggleButton. When the checked state changes, that inner
 * listener first forwards the event to the registered outer listener with this wrapper as the
 * source. It then swaps the text color and shows or hides the checkmark.
 */
package com.belvelix.realtor.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.belvelix.realtor.R;

public class CheckToggleButton extends RelativeLayout
{
    private static final String TAG = "ExtendedToggleButton";
    
    private ToggleButton mButton;
    private ImageView mCheckmark;
    
    /**
     * reference to this button, passed on to the listener
     */
    CheckToggleButton mExtendedButton;
    
    /**
     * used to restore original text color
     */
    private int mOrigTextColor;
    
    /**
     * allows to change text color while toggled
     */
    private int mToggleTextColor;
    
    /**
     * Stays null until setOnCheckedChangeListener is called. Without it, state changes still
     * update the color and the checkmark.
     */
    private ExtendedToggleCheckedChangeListener mListener = null;
    
    public CheckToggleButton( Context context )
    {
        super( context );
        initialize( context, null );
    }
    
    public CheckToggleButton( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initialize( context, attrs );
    }
    
    public CheckToggleButton( Context context, AttributeSet attrs, int defaultStyle )
    {
        super( context, attrs, defaultStyle );
        initialize( context, attrs );
    }
    
    private void initialize( Context context, AttributeSet attrs )
    {
        
        // Passing true attaches the inflated views to this wrapper, which the findViewById calls
        // below rely on. The layout must contain toggle_button and toggle_button_checkmark, or
        // those lookups return null.
        LayoutInflater.from( context ).inflate( R.layout.button_toggle_checkmark, this, true );
        
        mExtendedButton = this;
        
        mButton = ( ToggleButton )findViewById( R.id.toggle_button );
        mCheckmark = ( ImageView )findViewById( R.id.toggle_button_checkmark );
        
        if ( attrs != null )
        {
            TypedArray a = getContext().obtainStyledAttributes( attrs, R.styleable.CheckToggleButton );
            
            ColorStateList colors = null;
            // A color state list is tried first, and only its default color is kept, so per-state
            // colors are flattened to one. If there is none, a plain color resource id is tried,
            // where -1 means the attribute is absent.
            if ( ( colors = a.getColorStateList( R.styleable.CheckToggleButton_toggleTextColor ) ) == null )
            {
                int resId = -1;
                if ( ( resId = a.getResourceId( R.styleable.CheckToggleButton_toggleTextColor, -1 ) ) != -1 )
                {
                    mButton.setTextColor( getContext().getResources().getColor( resId ) );
                }
            }
            else
            {
                mButton.setTextColor( colors.getDefaultColor() );
            }
            
            // A label is overridden only when its attribute is present; otherwise the layout's own
            // label stays.
            String textOff = a.getString( R.styleable.CheckToggleButton_toggleTextOff );
            if ( textOff != null )
            {
                mButton.setTextOff( textOff );
            }
            
            String textOn = a.getString( R.styleable.CheckToggleButton_toggleTextOn );
            if ( textOn != null )
            {
                mButton.setTextOn( textOn );
            }
            
        }
        
        mButton.setOnCheckedChangeListener( new ExtendedCheckedChangeListener() );
        
        // Read after any XML color has been applied, so the original and toggled colors start
        // equal. Until setToggleColor is called, toggling changes only the checkmark.
        mToggleTextColor = mOrigTextColor = mButton.getTextColors().getDefaultColor();
    }
    
    /**
     * returns true if button is checked else false
     */
    public boolean isChecked()
    {
        return mButton.isChecked();
    }
    
    /**
     * set whether the button is checked or not
     */
    public void setChecked( boolean checked )
    {
        // Goes through the inner ToggleButton, so the inner listener fires and updates the visuals
        // when the value actually changes.
        mButton.setChecked( checked );
    }
    
    /**
     * set the listener to be notified
     */
    public void setOnCheckedChangeListener( ExtendedToggleCheckedChangeListener listener )
    {
        mListener = listener;
    }
    
    /**
     * change the text whilst off
     */
    public void setTextOff( String text )
    {
        mButton.setTextOff( text );
    }
    
    /**
     * change the text whilst on
     */
    public void setTextOn( String text )
    {
        mButton.setTextOn( text );
    }
    
    /**
     * change the text color when toggled
     * 
     * @param colorResId color resource id
     */
    public void setToggleColor( int colorResId )
    {
        // Only stores the color. A button that is already checked keeps its current color until
        // the next state change.
        mToggleTextColor = mButton.getResources().getColor( colorResId );
    }
    
    /**
     * class handles forwarding calls
     */
    private class ExtendedCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
    {
        /**
         * The outer listener runs before the visuals update. Inside it, the color and checkmark
         * still show the old state, while isChecked already returns the new value.
         */
        @Override
        public void onCheckedChanged( CompoundButton button, boolean checked )
        {
            if ( mListener != null )
            {
                mListener.onCheckedChanged( mExtendedButton, checked );
            }
            
            // Reads the wrapper's state instead of the checked argument; both reflect the inner
            // button's current value.
            if ( mExtendedButton.isChecked() )
            {
                mButton.setTextColor( mToggleTextColor );
                mCheckmark.setVisibility( View.VISIBLE );
            }
            else
            {
                mButton.setTextColor( mOrigTextColor );
                mCheckmark.setVisibility( View.GONE );
            }
        }
        
    }
    
    /**
     * The callback receives the wrapper rather than the inner CompoundButton.
     */
    public interface ExtendedToggleCheckedChangeListener
    {
        public void onCheckedChanged( CheckToggleButton extButton, boolean checked );
    }
}
