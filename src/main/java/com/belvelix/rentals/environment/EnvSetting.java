/*
 * Builds one process-wide set of named configuration values from the env_settings XML resource.
 * Each value holds an entry for PROD, QA and DEV, plus an optional CUSTOM entry, and records which
 * environment it reads from. getInstance creates the instance and runs initEnvSetting, which walks
 * the XML and passes each value element to ValueXmlParser; that parser gathers attributes and
 * child text and appends a Value to the shared valueList. Values whose XML gives no default-env
 * then take the document's build-env, which is DEV when that element is absent. Edits are held as
 * each Value's temp env and temp value, and the Type constants turn them into CUSTOM entries and
 * JSON properties. updateFromStore and updateFromTemp hand the list to EnvSettingStore.
 */
package com.belvelix.rentals.environment;

import android.content.res.XmlResourceParser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.belvelix.rentals.R;
import com.belvelix.rentals.android.RentalsApplication;
import com.belvelix.rentals.prefs.EnvSettingStore;
import com.belvelix.rentals.util.Strings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EnvSetting {

	/** The build environment setting. */
	private Env buildEnv = Env.DEV;
	
	private static EnvSetting gInstance = null;
	
	/**
	 * Kept in document order; lookups scan it from the start and stop at the first name match, so
	 * a duplicate name hides later entries.
	 */
	List<Value<?>> valueList = new ArrayList<Value<?>>();
	
	/**
	 * Set before EnvSettingStore.initValueList runs, so later calls skip the load even if that
	 * first load threw.
	 */
	private static boolean gUpdatedFromStore = false;
	
	public static enum Env {
		PROD, QA, DEV, CUSTOM;
	}
	
	/**
	 * Constant Type/DataType enum
	 */
	public static enum Type {
		/**
		 * Each constant casts the untyped Value to its own type, so a Value must only be used with
		 * the constant that built it; valueAttrValue is the text of the XML type attribute.
		 */
		BOOL("boolean") {

			@Override
			public boolean setTempValueFromString(Value<?> value, String strValue) {
				Value<Boolean> tv = (Value<Boolean>) value;
				boolean ok = false;
				try {
					// Boolean.valueOf gives true only for "true" in any case and false for every
					// other string, null included, so this method always returns true.
					tv.setTempValue(Boolean.valueOf(strValue));
					ok = true;
				} catch (NumberFormatException nfe) {
					// invalid input leaves the temp value unchanged
				}
				return ok;
			}
			
			@Override
			public void updateValueFromTemp(Value<?> value, JsonObject jsonObj) throws JsonParseException {
				// The temp value must be non-null because toString is called on it; its text is
				// stored under the name_cust key and the same value becomes the CUSTOM entry.
				jsonObj.addProperty(value.getValueKey(), value.getTempValue().toString());
				Value<Boolean> tv = (Value<Boolean>) value;
				tv.setCustomValue((Boolean) value.getTempValue());
			}
			
			@Override
			public void setValueFromJsonObj(Value<?> value, JsonObject jsonObj) {
				Value<Boolean> tv = (Value<Boolean>) value;
				// The object must hold the name_cust key: get returns null when it is missing, and
				// the call then throws.
				tv.setCustomValue(jsonObj.get(value.getValueKey()).getAsBoolean());
			}
		},

		INTEGER("integer") {

			@Override
			public boolean setTempValueFromString(Value<?> value, String strValue) {
				Value<Integer> tv = (Value<Integer>) value;
				boolean ok = false;
				try {
					// Text such as "12a", or "3000000000" which is out of int range, throws
					// NumberFormatException; it is caught, so false is returned and the temp value
					// is unchanged.
					tv.setTempValue(Integer.valueOf(strValue));
					ok = true;
				} catch (NumberFormatException nfe) {
					// invalid input leaves the temp value unchanged
				}
				return ok;
			}
			
			@Override
			public void updateValueFromTemp(Value<?> value, JsonObject jsonObj) throws JsonParseException {
				jsonObj.addProperty(value.getValueKey(), value.getTempValue().toString());
				Value<Integer> tv = (Value<Integer>) value;
				tv.setCustomValue((Integer) value.getTempValue());
			}
			
			@Override
			public void setValueFromJsonObj(Value<?> value, JsonObject jsonObj) {
				Value<Integer> tv = (Value<Integer>) value;
				tv.setCustomValue(jsonObj.get(value.getValueKey()).getAsInt());
			}
		},

		LONG("long") {

			@Override
			public boolean setTempValueFromString(Value<?> value, String strValue) {
				Value<Long> tv = (Value<Long>) value;
				boolean ok = false;
				try {
					tv.setTempValue(Long.valueOf(strValue));
					ok = true;
				} catch (NumberFormatException nfe) {
					// invalid input leaves the temp value unchanged
				}
				return ok;
			}

			@Override
			public void updateValueFromTemp(Value<?> value, JsonObject jsonObj) throws JsonParseException {
				jsonObj.addProperty(value.getValueKey(), value.getTempValue().toString());
				Value<Long> tv = (Value<Long>) value;
				tv.setCustomValue((Long) value.getTempValue());
			}
			
			@Override
			public void setValueFromJsonObj(Value<?> value, JsonObject jsonObj) {
				Value<Long> tv = (Value<Long>) value;
				tv.setCustomValue(jsonObj.get(value.getValueKey()).getAsLong());
			}
		},

		DOUBLE("double") {

			@Override
			public boolean setTempValueFromString(Value<?> value, String strValue) {
				Value<Double> tv = (Value<Double>) value;
				boolean ok = false;
				try {
					// Double.valueOf also accepts forms such as "1e3" and "NaN", so these are
					// stored as temp values.
					tv.setTempValue(Double.valueOf(strValue));
					ok = true;
				} catch (NumberFormatException nfe) {
					// invalid input leaves the temp value unchanged
				}
				return ok;
			}

			@Override
			public void updateValueFromTemp(Value<?> value, JsonObject jsonObj) throws JsonParseException {
				jsonObj.addProperty(value.getValueKey(), value.getTempValue().toString());
				Value<Double> tv = (Value<Double>) value;
				tv.setCustomValue((Double) value.getTempValue());
			}
			
			@Override
			public void setValueFromJsonObj(Value<?> value, JsonObject jsonObj) {
				Value<Double> tv = (Value<Double>) value;
				tv.setCustomValue(jsonObj.get(value.getValueKey()).getAsDouble());
			}
		},

		STRING("string") {

			@Override
			public boolean setTempValueFromString(Value<?> value, String strValue) {
				Value<String> tv = (Value<String>) value;
				// Any string, empty included, is accepted as is, so STRING values always report
				// success.
				tv.setTempValue(strValue);
				return true;
			}

			@Override
			public void updateValueFromTemp(Value<?> value, JsonObject jsonObj) throws JsonParseException {
				jsonObj.addProperty(value.getValueKey(), value.getTempValue().toString());
				Value<String> tv = (Value<String>) value;
				tv.setCustomValue((String) value.getTempValue());
			}
			
			@Override
			public void setValueFromJsonObj(Value<?> value, JsonObject jsonObj) {
				Value<String> tv = (Value<String>) value;
				tv.setCustomValue(jsonObj.get(value.getValueKey()).getAsString());
			}
		};
		
		final String valueAttrValue;
		
		Type(String avv) {
			valueAttrValue = avv;
		}
		
		static Type getMatchingType(String avv) {
			// A blank or missing type attribute, or text that matches no constant, falls back to
			// STRING; the match ignores case, so "Integer" selects INTEGER.
			Type rval = STRING;
			if (!Strings.isEmptyOrWhiteSpace(avv)) {
				for (Type type : values()) {
					if (type.valueAttrValue.equalsIgnoreCase(avv)) {
						rval = type;
						break;
					}
				}
			}
			return rval;
		}
		
		abstract public boolean setTempValueFromString(Value<?> value, String strValue);
		abstract public void updateValueFromTemp(Value<?> value, JsonObject jsonObj) throws JsonParseException;
		abstract public void setValueFromJsonObj(Value<?> value, JsonObject jsonObj);
	}
	
	public static class Value<T> {
		private String name;
		/**
		 * PROD, QA and DEV entries come from the constructor; CUSTOM is present only after
		 * setCustomValue.
		 */
		private EnumMap<Env, T> valueMap = new EnumMap<Env, T>(Env.class);
		/**
		 * Environment that getValue reads from; null until initValue or initEnvSetting assigns it.
		 */
		private Env env;
		private Type type;
		/**
		 * Pending choice from the settings screen; null means nothing is pending, and getValue
		 * ignores this field.
		 */
		private Env tempEnv;
		private T tempValue;
		private String configLabel;
		private String groupId;
		private String configHint;
		private boolean stored;
		
		Value(String valueName, Type type, T pValue, T qValue, T dValue) {
			this.name = valueName;
			this.type = type;
			valueMap.put(Env.PROD, pValue);
			valueMap.put(Env.QA, qValue);
			valueMap.put(Env.DEV, dValue);
		}
		
		public Env getEnv() {
			return env;
		}
		
		public Type getType() {
			return type;
		}
		
		public void setEnv(Env newEnv) {
			this.env = newEnv;
		}
		
		public String getName() {
			return name;
		}
		
		/**
		 * With env set to CUSTOM and no custom value set, this returns null.
		 */
		public T getValue() {
			return valueMap.get(env);
		}
		
		public void setCustomValue(T customValue) {
			valueMap.put(Env.CUSTOM, customValue);
		}
		
		public String getConfigLabel() {
			return configLabel;
		}
		
		void setConfigLabel(String configLabel) {
			this.configLabel = configLabel;
		}
		
		public String  getConfigHint() {
			return configHint;
		}
		
		void setConfigHint(String configHint) {
			this.configHint = configHint;
		}
		
		public String getGroupId() {
			return groupId;
		}
		
		void setGroupId(String groupId) {
			this.groupId = groupId;
		}
		
		public Env getTempEnv() {
			return tempEnv;
		}
		
		public void setTempEnv(Env tempEnv) {
			this.tempEnv = tempEnv;
		}
		
		public T getTempValue() {
			return tempValue;
		}
		
		public void setTempValue(T tempValue) {
			this.tempValue = tempValue;
		}
		
		/**
		 * Keys derive from the name: "host" gives "host_env" here and "host_cust" from
		 * getValueKey.
		 */
		public String getEnvKey() {
			return name + "_env";
		}
		
		public String getValueKey() {
			return name + "_cust";
		}
		
		public boolean isStored() {
			return stored;
		}
		
		public void setStored(boolean stored) {
			this.stored = stored;
		}
	}
	
	/**
	 * gInstance is assigned before parsing, so if parsing throws, later calls return that same
	 * instance holding only the values added before the failure.
	 */
	public static synchronized EnvSetting getInstance() {
		if (gInstance == null) {
			gInstance = new EnvSetting();
			gInstance.initEnvSetting();
		}
		return gInstance;
	}
	
	/**
	 * getInstance must have run first, because gInstance is read directly here.
	 */
	public static synchronized void updateFromTemp() {
		EnvSettingStore.updateValueListFromTemp(gInstance.valueList);
	}
	
	/**
	 * Loads the stored values into the value list; only the first call has an effect.
	 */
	public static synchronized void updateFromStore() {
		if (!gUpdatedFromStore) {
			gUpdatedFromStore = true;
			List<Value<?>> vList = EnvSetting.getInstance().valueList;
			EnvSettingStore.initValueList(vList);
		}
	}
	
	/**
	 * The type argument is unchecked: asking for Value<Integer> on a STRING value succeeds here
	 * and fails with ClassCastException only where the result is used. An unknown name throws
	 * instead of returning null.
	 */
	public <T> Value<T> getValue(String name) {
		Value<T> rval = null;
		for (Value<?> v : valueList) {
			if (name.equals(v.getName())) {
				rval = (Value<T>) v;
				break;
			}
		}
		if (rval == null) {
			throw new IllegalArgumentException("EnvSetting.Value with name '" + name + "' is not defined");
		}
		return rval;
	}
	
	public boolean isValueDefined(String name) {
		boolean present = false;
		for (Value<?> v : valueList) {
			if (name.equals(v.getName())) {
				present = true;
				break;
			}
		}
		return present;
	}
	
	public List<Value<?>> getValueList() {
		// An empty list triggers a fresh parse that appends to this same list, so an XML with no
		// value elements is re-read on every call.
		if (valueList.isEmpty()) {
			initEnvSetting();
		}
		return valueList;
	}
	
	/**
	 * Determines if any non-PROD data is stored for any EnvSetting.Value
	 * @return <code>true</code> if at least one Value has non-PROD data stored
	 */
	public boolean nonProductionValuesStored() {
		boolean dataStored = false;
		for (Value<?> v : valueList) {
			// Both conditions must hold: a stored value on PROD, or an unstored value on any env,
			// does not count.
			if (v.isStored() && v.getEnv() != Env.PROD) {
				dataStored = true;
				break;
			}
		}
		return dataStored;
	}
	
	/**
	 * Pairs an element name with the handler for that element; initEnvSetting calls parse when a
	 * start tag matches getTag.
	 */
	private interface XmlParser {
		String getTag();
		void parse(XmlResourceParser xpp) throws XmlPullParserException, IOException;
	}
	
	/**
	 * Fields are overwritten for each element, so one instance serves every value element; as an
	 * inner class it appends straight to the enclosing valueList.
	 */
	class ValueXmlParser implements XmlParser {

		String tag;
		String valueType;
		String name;
		String defaultEnv;
		String groupId;
		String devValue;
		String qaValue;
		String prodValue;
		String configLabel;
		String configHint;
		
		ValueXmlParser(String tag) {
			this.tag = tag;
		}
		
		public String getTag() {
			return tag;
		}

		/**
		 * Attributes are read while the parser is still on the start tag, before next moves off
		 * it.
		 */
		public void parse(XmlResourceParser xpp) throws XmlPullParserException, IOException {
			valueType = xpp.getAttributeValue(null, "type");
			name = xpp.getAttributeValue(null, "name");
			defaultEnv = xpp.getAttributeValue(null, "default-env");
			groupId = xpp.getAttributeValue(null, "group-id");
			// Child fields are cleared so an element that lacks, say, a qa child does not inherit
			// the previous element's text.
			devValue = null;
			qaValue = null;
			prodValue = null;
			configHint = null;
			configLabel = null;
			
			// curTag starts as the element's own tag, which storeText ignores, so text placed
			// directly inside the value element is dropped.
			String curTag = tag;
			xpp.next();
			for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
			
				switch (eventType) {
				case XmlPullParser.START_TAG:
					curTag = xpp.getName();
					break;
				case XmlPullParser.TEXT:
					storeText(curTag, xpp.getText());
					break;
				case XmlPullParser.END_TAG:
					// Cleared on every end tag so text between children is not stored under the
					// last child's name.
					curTag = null;
					if (tag.equals(xpp.getName())) {
						makeValue();
						// Returning here leaves the caller's loop on this END_TAG, and the
						// caller's next call moves past it.
						return;
					}
					break;
				default:
					break;
				}
			}
		}
		
		void storeText(String curTag, String text) {
			if ("config-label".equals(curTag)) {
				configLabel = text;
			}
			else if ("config-hint".equals(curTag)) {
				configHint = text;
			}
			else if ("prod".equals(curTag)) {
				prodValue = text;
			}
			else if ("qa".equals(curTag)) {
				qaValue = text;
			}
			else if ("dev".equals(curTag)) {
				devValue = text;
			}
		}
		
		void makeValue() {
			Value<?> value = null;
			Type type = Type.getMatchingType(valueType);
			switch (type) {
			case BOOL:
				// parseBoolean turns a missing child (null) into false. The numeric parsers throw
				// NumberFormatException for a missing child, and initEnvSetting does not catch it.
				// A missing STRING child stays null.
				value = new Value<Boolean>(name, type, Boolean.parseBoolean(prodValue), Boolean.parseBoolean(qaValue), Boolean.parseBoolean(devValue));
				break;
			case INTEGER:
				value = new Value<Integer>(name, type, Integer.parseInt(prodValue), Integer.parseInt(qaValue), Integer.parseInt(devValue));
				break;
			case LONG:
				value = new Value<Long>(name, type, Long.parseLong(prodValue), Long.parseLong(qaValue), Long.parseLong(devValue));
				break;
			case DOUBLE:
				value = new Value<Double>(name, Type.DOUBLE, Double.parseDouble(prodValue), Double.parseDouble(qaValue), Double.parseDouble(devValue));
				break;
			case STRING:
				value = new Value<String>(name, Type.STRING, prodValue, qaValue, devValue);
				break;
			default:
				break;
			}
			initValue(value);
		}
		
		private void initValue(Value<?> value) {
			value.setConfigLabel(configLabel);
			value.setConfigHint(configHint);
			value.setGroupId(groupId);
			if (!Strings.isEmptyOrWhiteSpace(defaultEnv)) {
				// Upper-cased with a fixed locale so the device locale cannot change the result,
				// e.g. "custom" becomes CUSTOM; a name that matches no Env throws
				// IllegalArgumentException.
				value.setEnv(Env.valueOf(defaultEnv.toUpperCase(Locale.US)));
			}
			
			valueList.add(value);
		}
	}
	
	private void initEnvSetting() {
		
		XmlParser valueParser = new ValueXmlParser("value");
		
		System.out.println("RentalsApplication instance=" + RentalsApplication.getInstance());
		System.out.println("resources=" + RentalsApplication.getInstance().getResources());
		XmlResourceParser xpp = RentalsApplication.getInstance().getResources().getXml(R.xml.env_settings);
		
		try {
			String currentTag = null;
			// The first next moves off START_DOCUMENT before the loop reads the event type.
			xpp.next();
			for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
			
				switch (eventType) {
				case XmlPullParser.START_TAG: {
					currentTag = xpp.getName();
					if (currentTag.equals(valueParser.getTag())) {
						valueParser.parse(xpp);
					}
					break;
				}
				case XmlPullParser.END_TAG:
					currentTag = null;
					break;
				case XmlPullParser.TEXT: {
					// build-env may appear anywhere, because values parsed before it still get it:
					// the fallback is applied only in finally.
					if ("build-env".equals(currentTag)) {
						String text = xpp.getText();
						buildEnv = Env.valueOf(text.toUpperCase(Locale.US));
					}
					break;
				}
				default:
					break;
				}
			} // for
		} catch (XmlPullParserException e) {
			// Checked parser errors are rethrown as IllegalStateException, so callers of
			// getInstance see an unchecked exception.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} finally {
			// Runs even when parsing fails. With build-env "qa" and no default-env, for example,
			// getValue returns the QA entry.
			for (Value<?> value : valueList) {
				if (value.getEnv() == null) {
					value.setEnv(buildEnv);
				}
			}
		}
	}
	
}
