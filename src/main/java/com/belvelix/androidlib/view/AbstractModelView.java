package com.belvelix.androidlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

/**
 * View implementation to hold a reference to an object model and provide data
 * binding of that object to the view.<br>
 * <br>
 * You should override the following methods:
 * <ul> <li>bindDataToViews</li>
 * 	<li>bindNullDataToViews</li><li>getLayoutId</li><li>getMockObject</li>
 * 	<li>initializeViews</li>
 * </ul>
 */
public abstract class AbstractModelView<T> extends FrameLayout
	implements IModelView<T> {

	private T model;
    protected IUserStore mUserStore;

    LayoutInflater inflater = null;

	private void init() {
		// Do not initialize when testing in the xml layout editor
		if (this.isInEditMode()) {
			return;
		}

		// Inflates with this view as parent, so the layout's root is attached as a child.
		getLayoutInflater().inflate(getLayoutId(), this);
		initializeViews();

		if (this.isInEditMode()) {
			setModel(getMockObject());
		} else {
			// Binds the empty state first, so subclasses must handle a null model in
			// bindNullDataToViews.
			setModel(null);
		}
	}

    protected LayoutInflater getLayoutInflater(){
        if( inflater == null ) {
            inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        }

        return inflater;
    }

	/**
	 * @return the model that is being managed by this view.
	 */
	public T getModel() {
		return model;
	}

	/**
	 * @return the layout id that this view's content will draw.
	 */
	protected abstract int getLayoutId();

	/**
	 * @return a mock model object to be used for layout editing; only returns
	 * 	something non-null when in the xml layout editor.  (But the type
	 * 	will be something that is correct for the type requested by the view.)
	 */
	protected abstract T getMockObject();

	/**
	 * Called once the view's content has been drawn in init() to allow the view
	 * to get handles to its controls in preparation for the data binding update
	 * if necessary.
	 */
	protected abstract void initializeViews();

	/**
	 * Method to notify the view that the model it is bound to has changed.
	 */
	@Override
	public final void setModel(T model) {
        // Supress calls to bindDataToViews when in the layout editor
        if (this.isInEditMode()) {
            return;
        }

        this.model = model;

        if (model != null) {
            bindDataToViews();
        } else {
            bindNullDataToViews();
        }
	}

	/**
	 * Called by the setModel method when the model object associated with this
	 * view is not null.
	 */
	protected abstract void bindDataToViews();

	/**
	 * Called by the setModel method when the model object is <code>null</code>
	 */
	protected abstract void bindNullDataToViews();

	public AbstractModelView(Context context) {
		super(context);
		init();
	}

	public AbstractModelView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	/**
	 * This constructor does not call init, so nothing is inflated and the model stays null.
	 */
	public AbstractModelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }


    public void setSettings(ISettings settings) {
        mSettings = settings;
    }
    /**
     * Set only through setSettings; null until then.
     */
    protected ISettings mSettings;

    public void setUserStore(IUserStore userStore) {
        mUserStore = userStore;
    }

}
