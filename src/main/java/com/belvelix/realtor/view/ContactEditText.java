/*
 * An EditText that, when a contact picker exists, shows an add icon at its right edge while
 * focused. A tap on that icon fills the field with picked email addresses. init checks that a
 * picker exists, reads the appendable attribute, loads the icon and installs wrapping focus and
 * touch listeners. The public setters wrap any caller listener the same way, so the icon behavior
 * stays. The focus listener shows or hides the icon. The touch listener takes ACTION_DOWN inside
 * the icon's bounds and asks Contact.Provider for contacts. It then writes either the first email,
 * or all emails joined with ';' after the existing text.
 */
package com.belvelix.realtor.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvelix.realtor.R;
import com.belvelix.realtor.util.Contact;
import com.belvelix.realtor_core.utils.Strings;

import java.util.List;

public class ContactEditText extends AppCompatEditText {
    /**
     * Set only from the XML attribute; the one-argument constructor and a missing attribute leave
     * it false.
     */
    boolean appendable;
    /**
     * Stays null when no picker exists. In that case no wrapping listeners are installed, so the
     * touch code that reads it never runs.
     */
    protected Drawable addIcon;

    public ContactEditText(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isApplicable(context)) {
            if (attrs != null) {
                TypedArray a = super.getContext().obtainStyledAttributes(attrs,
                        R.styleable.com_belvelix_realtor_view_ContactEditText);

                // Whether picked emails are appended rather than replacing the text.
                appendable = a.getBoolean(R.styleable.com_belvelix_realtor_view_ContactEditText_contactAppendable, false);
                a.recycle();
            }

            addIcon = context.getResources().getDrawable(android.R.drawable.ic_input_add);
            // Calls super directly with no inner listener, skipping the overrides below that would
            // call isApplicable again.
            super.setOnTouchListener(new MyOnTouchListener(null));
            super.setOnFocusChangeListener(new MyOnFocusListener(null));
        }
    }

    /**
     * Asks the package manager on each call, and each listener setter calls it again.
     */
    private boolean isApplicable(Context context) {
        // search for at least one output
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(ContactActivity.getPickContactIntent(), PackageManager.MATCH_DEFAULT_ONLY);

        boolean foundOneActivity = resolveInfos != null && !resolveInfos.isEmpty();
        // Requires both a resolvable picker and API level 9 (Gingerbread) or higher.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && foundOneActivity;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // Without a picker the caller's listener is installed unwrapped, and no icon appears.
        super.setOnFocusChangeListener((isApplicable(getContext())) ? new MyOnFocusListener(onFocusChangeListener) : onFocusChangeListener);
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        super.setOnTouchListener((isApplicable(getContext())) ? new MyOnTouchListener(onTouchListener) : onTouchListener);
    }

    void showAddIcon(boolean boo) {
        // Slot three of the compound drawables is the right side, which onTouch checks as index 2.
        setCompoundDrawablesWithIntrinsicBounds(null, null, boo ? addIcon : null, null);
    }

    public ContactEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ContactEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private class MyOnFocusListener implements OnFocusChangeListener {
        private OnFocusChangeListener listener;

        MyOnFocusListener(OnFocusChangeListener onFocusChangeListener) {
            listener = onFocusChangeListener;
        }

        public void onFocusChange(View view, boolean boo) {
            showAddIcon(boo);
            if (listener != null) {
                listener.onFocusChange(view, boo);
            }
        }
    }

    private class MyOnTouchListener implements View.OnTouchListener {
        private OnTouchListener listener;

        public MyOnTouchListener(OnTouchListener onTouchListener) {
            listener = onTouchListener;
        }

        private boolean dispatchToOtherListener(View view, MotionEvent motionEvent) {
            return listener != null && listener.onTouch(view, motionEvent);
        }


        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every action but ACTION_DOWN goes straight to the caller's listener.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // No right drawable means the field is unfocused, so the touch passes straight
                // through.
                if (getCompoundDrawables()[2] == null) {
                    return dispatchToOtherListener(view, motionEvent);
                }

                // Touches on the add icon at the right edge open the contact picker
                int c = getMeasuredWidth() - getPaddingRight();
                if (motionEvent.getX() > c - addIcon.getIntrinsicWidth() && motionEvent.getX() <= c) {
                    Contact.Provider.getInstance().go(getContext(), new Contact.OnContactListener() {
                        @Override
                        public void onContactList(List<Contact> l) {
                            // builder stays null for an empty list, which leaves the text
                            // unchanged.
                            StringBuilder builder = null;
                            for (Contact c : l) {
                                if (builder == null) {
                                    builder = new StringBuilder();
                                    builder.append(c.getEmail());
                                } else {
                                    builder.append(";").append(c.getEmail());
                                }

                                // When not appendable the loop stops after the first contact, so
                                // only one email is used.
                                if (!appendable) {
                                    break;
                                }
                            }
                            if (builder != null) {
                                String t = builder.toString();
                                if (!Strings.isEmpty(t)) {
                                    if (!appendable) {
                                        setText(t);
                                    } else {
                                        // Existing text is trimmed before joining. Example: picked
                                        // a@x and b@y; existing "c@z" becomes "c@z;a@x;b@y", and
                                        // "c@z;" gets no extra separator.
                                        t = getText().toString().trim();
                                        if (t.endsWith(";")) {
                                            t += builder.toString();
                                            setText(t);
                                        } else if (t.length() > 0) {
                                            t += ';' + builder.toString();
                                            setText(t);
                                        } else {
                                            setText(builder.toString());
                                        }
                                    }
                                }
                            }
                        }
                    });

                    // The down event is consumed, so the caller's listener never sees taps on the
                    // icon.
                    return true;
                } else {
                    return dispatchToOtherListener(view, motionEvent);
                }
            } else {
                return dispatchToOtherListener(view, motionEvent);
            }
        }


    }
}
