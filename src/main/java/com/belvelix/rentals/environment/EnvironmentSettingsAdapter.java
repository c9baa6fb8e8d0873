/*
 * Supplies list rows, one for each STRING setting that has a config label, plus a trailing row
 * whose section is hidden. Each row offers PROD, QA and DEV check boxes and a text field for a
 * CUSTOM value. Clicks and text edits both go through onConfigChange, which records the choice as
 * the Value's temp env and temp value and leaves its current env unchanged. Rows that share a
 * group id are kept in step by clicking the same environment on the others, and a per-row
 * processing flag stops that from re-entering itself.
 */
package com.belvelix.rentals.environment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelix.rentals.R;
import com.belvelix.rentals.environment.EnvSetting.Env;
import com.belvelix.rentals.environment.EnvSetting.Value;
import com.belvelix.rentals.util.Strings;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentSettingsAdapter extends BaseAdapter {

	private Context context;
	private List<Value<?>> configValueList = new ArrayList<Value<?>>();
	/**
	 * Gains one entry for each getView call on a real row and is never pruned; group syncing walks
	 * all of it.
	 */
	List<ConfigViews> configViewList = new ArrayList<ConfigViews>();
	
	public EnvironmentSettingsAdapter(Context context) {
		this.context = context;
		for (Value<?> v : EnvSetting.getInstance().getValueList()) {
			// Only STRING values are listed, so setTempValueFromString in onConfigChange always
			// succeeds for these rows.
			if (!Strings.isEmptyOrWhiteSpace(v.getConfigLabel()) && v.getType() == EnvSetting.Type.STRING) {
				configValueList.add(v);
			}
		}
	}
	
	@Override
	public int getCount() {
		// One position past the values; getItem returns null for it and getView hides its section.
		return configValueList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < configValueList.size() ? configValueList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater  inflater =  (LayoutInflater) context.getSystemService(
			      Context.LAYOUT_INFLATER_SERVICE);
		// A new view is inflated on every call and convertView is not reused, so each call also
		// creates new listeners.
		View v = inflater.inflate(R.layout.environment_setting_item, parent, false);
		if (position >= configValueList.size()) {
			v.findViewById(R.id.section_layout).setVisibility(View.GONE);
		}
		else {
			final Value<?> value = configValueList.get(position);
			TextView sectionHeader = (TextView) v.findViewById(R.id.section_header_text);
			String groupId = value.getGroupId();
			// The group id is appended in parentheses, so label "Host" with group "api" shows
			// "Host(api)".
			sectionHeader.setText(value.getConfigLabel() + (groupId != null ? String.format("(%s)", groupId) : ""));
			
			ConfigViews configViews = new ConfigViews();
			configViews.value = value;
			boolean isTemp = true;
			// A pending temp env takes precedence over the current env; isTemp records which of
			// the two was used.
			Env currentEnv = value.getTempEnv();
			if (currentEnv == null) {
				currentEnv = value.getEnv();
				isTemp = false;
			}
			configViews.checkProd = (CheckedTextView) v.findViewById(R.id.checked_text1);
			configViews.checkProd.setText(Env.PROD.toString());
			configViews.checkProd.setChecked(currentEnv == Env.PROD);
			configViews.checkProd.setTag(configViews);
			configViews.checkProd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					onConfigChange((ConfigViews) view.getTag(), Env.PROD, configViewList);
				}
			});
			configViews.checkQa = (CheckedTextView) v.findViewById(R.id.checked_text2);
			configViews.checkQa.setText(Env.QA.toString());
			configViews.checkQa.setChecked(currentEnv == Env.QA);
			configViews.checkQa.setTag(configViews);
			configViews.checkQa.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					onConfigChange((ConfigViews) view.getTag(), Env.QA, configViewList);
				}
			});
			configViews.checkDev = (CheckedTextView) v.findViewById(R.id.checked_text3);
			configViews.checkDev.setText(Env.DEV.toString());
			configViews.checkDev.setChecked(currentEnv == Env.DEV);
			configViews.checkDev.setTag(configViews);
			configViews.checkDev.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					onConfigChange((ConfigViews) view.getTag(), Env.DEV, configViewList);
				}
			});
			configViews.editCustom = (EditText) v.findViewById(R.id.section_edit_text);
			if (currentEnv == Env.CUSTOM) {
				String valueString;
				// With no temp value the field shows getValue's result. A temp value is shown only
				// when the CUSTOM choice itself is pending; otherwise the field starts empty.
				if (value.getTempValue() == null) {
					valueString = value.getValue().toString();
				}
				else {
					valueString = isTemp ? value.getTempValue().toString() : "";
				}
				// The text is set before the watcher is attached, so filling the field is not
				// treated as an edit.
				configViews.editCustom.setText(valueString);
			}
			configViews.editCustom.setTag(configViews);
			configViews.editCustom.addTextChangedListener(new EditTextWatcher(configViews));
			String hint = value.getConfigHint();
			if (Strings.isEmptyOrWhiteSpace(hint)) {
				hint = "Enter value";
			}
			configViews.editCustom.setHint(hint);
			configViewList.add(configViews);
		}
		return v;
	}
	
	static void onConfigChange(ConfigViews configViews, Env env, List<ConfigViews> configViewList) {
		// Blocks re-entry: setText(null) below fires the watcher, and clicking grouped rows leads
		// back into this method for this row.
		if (!configViews.processing) {
			try {
				configViews.processing = true;
				boolean resetEditCustom = true;
				if (env == Env.CUSTOM) {
					// Non-blank trimmed text that is accepted keeps env as CUSTOM, so all three
					// check boxes are cleared below.
					String customString = configViews.editCustom.getText().toString().trim();
					if (!Strings.isEmptyOrWhiteSpace(customString)) {
						resetEditCustom = !configViews.value.getType().setTempValueFromString(configViews.value, customString);
					}
					if (resetEditCustom) {
						// Blank or rejected text falls back to the pending env, then the current
						// env, then PROD; with tempEnv CUSTOM and env DEV, clearing the field
						// selects DEV.
						env = configViews.value.getTempEnv();
						if (env == null || env == Env.CUSTOM) {
							env = configViews.value.getEnv();
						}
						if (env == Env.CUSTOM) {
							env = Env.PROD;
						}
					}
				}
				if (resetEditCustom) {
					// Choosing PROD, QA or DEV always empties the custom field.
					configViews.editCustom.setText(null);
				}
				configViews.checkProd.setChecked(env == Env.PROD);
				configViews.checkQa.setChecked(env == Env.QA);
				configViews.checkDev.setChecked(env == Env.DEV);
				configViews.value.setTempEnv(env);
				// Only PROD, QA and DEV spread to rows with the same group id; a CUSTOM value
				// stays on this row.
				if (configViews.value.getGroupId() != null) {
					for (ConfigViews cfgView : configViewList) {
						if (cfgView != configViews && configViews.value.getGroupId().equals(cfgView.value.getGroupId())) {
							if (env == Env.PROD) {
								cfgView.checkProd.performClick();
							}
							if (env == Env.QA) {
								cfgView.checkQa.performClick();
							}
							if (env == Env.DEV) {
								cfgView.checkDev.performClick();
							}
						}
					}
				}
			}
			finally {
				configViews.processing = false;
			}
		}
	}
	
	class EditTextWatcher implements TextWatcher{

		ConfigViews configViews;
		
		EditTextWatcher(ConfigViews configViews) {
			this.configViews = configViews;
		}

		@Override
		public void afterTextChanged(Editable s) {
			onConfigChange(configViews, Env.CUSTOM, configViewList);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
	}
	
	static class ConfigViews {
		Value<?> value;
		CheckedTextView checkProd;
		CheckedTextView checkQa;
		CheckedTextView checkDev;
		EditText editCustom;
		boolean processing;
	}
}
