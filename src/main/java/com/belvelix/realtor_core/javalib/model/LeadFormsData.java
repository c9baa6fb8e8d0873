/*
 * Holds the lead-form setup for a listing, read by Gson from JSON or built through one of two
 * constructors. The top-level object carries feature flags, identifiers, an optional local-phone
 * wrapper and a LeadForm that describes each input field. Each field setup is a small value class
 * with a required flag and, depending on the field, an input type and length or day limits, and it
 * is compared by value. HardCodedMovingLeadForm overrides the LeadForm getters so that each call
 * builds a fixed setup and stored fields are not read. The lead form type sits in two fields, and
 * getLeadFormType prefers form_type over type.
 */
package com.belvelix.realtor_core.javalib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every nested class declared here also implements Serializable, and enums are serializable by the
 * language, so the whole tree can go through Java serialization.
 */
public class LeadFormsData implements Serializable
{

	/**
	 * The JSON values are the lowercase strings in the annotations. With Gson, a string that
	 * matches neither constant deserializes to null, and getLeadFormType then treats it as
	 * missing.
	 */
	public enum LeadFormType
	{
        @SerializedName("classic")
        CLASSIC,
        @SerializedName("moving")
        MOVING
	}

	/**
	 * With Gson's default field naming, an unannotated field binds to the JSON key that equals its
	 * name, so renaming one of these snake_case fields changes the key it reads. A flag absent
	 * from the JSON stays false.
	 */
	private boolean flip_the_market_enabled;
	private boolean cashback_enabled;
	private boolean mls_rent_flip_the_market_enabled;
    /**
     * Annotated because the m-prefixed Java name differs from the show_text_leads key.
     */
    @SerializedName("show_text_leads")
    private boolean mShowTextLeads;
    /**
     * Fallback key for the form type, read only when form_type is null (see getLeadFormType).
     */
    private LeadFormType type;
	private String lead_type;
    private String form_variant;
    private String local_phone;
    /**
     * Primary form type. Both constructors set it, and it takes precedence over type.
     */
    private LeadFormType form_type;
    private String property_id;
    private String form_name;
	private String listing_id;
    /**
     * Null when the JSON has no local_phones object, and getLocalPhones passes that null through.
     */
    @SerializedName("local_phones")
	private LocalPhones mLocalPhones;

	private String disclaimer_text;

	/**
	 * Public and unannotated, so it binds to the JSON key form. Neither constructor sets it, so it
	 * stays null until it is assigned or deserialized.
	 */
	public LeadForm form;
	
	/**
	 * Builds the descriptor from identifiers only: every flag stays false, and type, the local
	 * phones, the disclaimer and form stay null.
	 */
	public LeadFormsData(LeadFormType form_type, String lead_type, String form_variant, String form_name, String property_id, String listing_id)
	{
		super();
		this.form_type = form_type;
		this.lead_type = lead_type;
		this.form_variant = form_variant;
		this.form_name = form_name;
		this.property_id = property_id;
		this.listing_id = listing_id;
	}

	public boolean isFlipTheMarketEnabled()
	{
		return flip_the_market_enabled;
	}

	/**
	 * Reads the separate mls_rent_flip_the_market_enabled key and is independent of
	 * isFlipTheMarketEnabled.
	 */
	public boolean isRentalFlipTheMarketEnabled()
    {
        return mls_rent_flip_the_market_enabled;
    }

	public boolean isCashbackEnabled()
	{
		return cashback_enabled;
	}

    public boolean showTextLeads()
    {
        return mShowTextLeads;
    }

	/**
	 * Returns form_type when it is set, else type, else null. Example: JSON that carries only
	 * "type": "moving" leaves form_type null, so this returns MOVING. If both keys are present,
	 * form_type wins even when the two differ.
	 */
	public LeadFormType getLeadFormType()
	{
	    if (form_type != null)
        {
            return form_type;
        }
        else
        {
            return type;
        }
	}

	public String getLeadType()
	{
		return lead_type;
	}

	/**
	 * Returns the wrapper, not the number, and it may be null, so callers need a null check before
	 * calling getLocalNumber.
	 */
	public LocalPhones getLocalPhones()
	{
		return mLocalPhones;
	}

	/**
	 * Returns the same object as the public form field.
	 */
	public LeadForm getLeadForm()
	{
		return form;
	}

	public String getDisclaimerText()
	{
		return disclaimer_text;
	}

	public String getPropertyId(){
		return property_id;
	}

    /**
     * Reads the flat local_phone key, while getLocalPhones reads the nested local_phones object.
     */
    public String getLocalPhone()
    {
        return local_phone;
    }

	public String getListingId()
	{
		return listing_id;
	}

	/**
	 * Per-field setup of the form. When deserialized, each field object is null if its key is
	 * absent. The moving fields are package-private and are read through getters that
	 * HardCodedMovingLeadForm overrides.
	 */
	@SuppressWarnings("unused")
	public static class LeadForm implements
			Serializable
	{
		private Name name;
		private Email email;
		/**
		 * Exposed as isLeadFormRequiredToDisplay, and false when absent from the JSON.
		 */
		private boolean show;
		private Message message;
        private Phone phone;
		/**
		 * The moving entries carry explicit snake_case keys because their Java names are
		 * camelCase.
		 */
		@SerializedName("move_size")
		MovingSize movingSize;
		@SerializedName("move_date")
		MovingDate movingDate;
		@SerializedName("from_zip")
		FromZip fromZip;
		@SerializedName("first_name")
		FirstName firstName;
		@SerializedName("last_name")
		LastName lastName;

		public Name getName()
		{
			return name;
		}

		public Email getEmail()
		{
			return email;
		}

		public boolean isLeadFormRequiredToDisplay()
		{
			return show;
		}

		public Message getMessage()
		{
			return message;
		}

        public Phone getPhone()
        {
            return phone;
        }

		public MovingSize getMovingSize()
		{
			return movingSize;
		}

		public MovingDate getMovingDate()
		{
			return movingDate;
		}

		public FromZip getFromZip()
		{
			return fromZip;
		}

		public FirstName getFirstName()
		{
			return firstName;
		}

		public LastName getLastName()
		{
			return lastName;
		}

		/**
		 * Reads the fields directly rather than through the getters, and HardCodedMovingLeadForm
		 * overrides it to print getter results instead. Phone defines no toString, so it prints as
		 * its class name plus hash code.
		 */
		@Override
		public String toString()
		{
			return "LeadForm{" + "name=" + name + ", email=" + email +
				   ", phone=" + phone + ", message=" + message + ", show=" +
				   show + ", movingSize=" + movingSize + ", movingDate=" +
				   movingDate + ", fromZip=" + fromZip + ", firstName=" +
				   firstName + ", lastName=" + lastName + '}';
		}

		/**
		 * Setup for a choice list. Equality compares options element by element, in order, through
		 * MovingOption.equals, so the same options in a different order are not equal.
		 */
		@SuppressWarnings("unused")
		public static class MovingSize implements Serializable
		{
			public String type;
			public boolean required;
			public List<MovingOption> options;

			/**
			 * Comparing getClass rather than using instanceof means an instance never equals a
			 * subclass instance. Objects.equals treats two null type or options values as equal.
			 */
			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				MovingSize that = (MovingSize) o;
				return required == that.required &&
					   Objects.equals(type, that.type) &&
					   Objects.equals(options, that.options);
			}

			/**
			 * Hashes exactly the fields that equals compares, which keeps the equals/hashCode
			 * contract for sets and map keys. Change both methods together.
			 */
			@Override
			public int hashCode()
			{
				return Objects.hash(required, type, options);
			}

			@Override
			public String toString()
			{
				return "MovingSize{" + "required=" + required + ", type='" + type
					   + '\'' + ", options=" + options + '}';
			}

			/**
			 * One selectable entry: an int value plus its text label. Two options are equal only
			 * when both match.
			 */
			public static class MovingOption implements Serializable
	        {
	            public int value;
	            public String text;

				@Override
				public boolean equals(Object o)
				{
					if (this == o) return true;
					if (o == null || getClass() != o.getClass()) return false;
					MovingOption that = (MovingOption) o;
					return value == that.value &&
						   Objects.equals(text, that.text);
				}

				@Override
				public int hashCode()
				{
					return Objects.hash(value, text);
				}

				@Override
				public String toString()
				{
					return "MovingOption{" + "value=" + value + ", text='" + text
						   + '\'' + '}';
				}
			}
		}

		/**
		 * Date-picker bounds given as day offsets from today. The fixed form below keeps minimum ≤
		 * default ≤ maximum (1 ≤ 14 ≤ 180).
		 */
		@SuppressWarnings("unused")
		public static class MovingDate implements Serializable
		{
			public String type;
			public boolean required;
			@SerializedName("default_days_from_today")
			public int defaultDaysFromToday;
			@SerializedName("minimum_days_from_today")
			public int minimumDaysFromToday;
			@SerializedName("maximum_days_from_today")
			public int maximumDaysFromToday;

			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				MovingDate that = (MovingDate) o;
				return required == that.required &&
					   defaultDaysFromToday == that.defaultDaysFromToday &&
					   minimumDaysFromToday == that.minimumDaysFromToday &&
					   maximumDaysFromToday == that.maximumDaysFromToday &&
					   Objects.equals(type, that.type);
			}

			@Override
			public int hashCode()
			{
				return Objects.hash(required,
									type,
									defaultDaysFromToday,
									minimumDaysFromToday,
									maximumDaysFromToday);
			}

			@Override
			public String toString()
			{
				return "MovingDate{" + "required=" + required + ", type='" + type
					   + '\'' + ", defaultDaysFromToday=" + defaultDaysFromToday +
					   ", minimumDaysFromToday=" + minimumDaysFromToday +
					   ", maximumDaysFromToday=" + maximumDaysFromToday + '}';
			}
		}

		/**
		 * Length limits on a text input. An equal minimum and maximum, as in the fixed form (5 and
		 * 5), allow exactly one length.
		 */
		@SuppressWarnings("unused")
		public static class FromZip implements Serializable
		{
			public boolean required;
			public String type;
			@SerializedName("minimum_character_count")
			public int minimumCharacterCount;
			@SerializedName("maximum_character_count")
			public int maximumCharacterCount;

			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				FromZip fromZip = (FromZip) o;
				return required == fromZip.required &&
					   minimumCharacterCount == fromZip.minimumCharacterCount &&
					   maximumCharacterCount == fromZip.maximumCharacterCount &&
					   Objects.equals(type, fromZip.type);
			}

			@Override
			public int hashCode()
			{
				return Objects.hash(required,
									type,
									minimumCharacterCount,
									maximumCharacterCount);
			}

			@Override
			public String toString()
			{
				return "FromZip{" + "required=" + required + ", type='" + type
					   + '\'' + ", minimumCharacterCount=" + minimumCharacterCount +
					   ", maximumCharacterCount=" + maximumCharacterCount + '}';
			}
		}

		/**
		 * Same shape and equality rules as LastName: the flag, the type and a minimum length, with
		 * no maximum.
		 */
		@SuppressWarnings("unused")
		public static class FirstName implements Serializable
		{
			public boolean required;
			public String type;
			@SerializedName("minimum_character_count")
			public int minimumCharacterCount;

			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				FirstName firstName = (FirstName) o;
				return required == firstName.required &&
					   minimumCharacterCount == firstName.minimumCharacterCount &&
					   Objects.equals(type, firstName.type);
			}

			@Override
			public int hashCode()
			{
				return Objects.hash(required, type, minimumCharacterCount);
			}

			@Override
			public String toString()
			{
				return "FirstName{" + "required=" + required + ", type='" + type
					   + '\'' + ", minimumCharacterCount=" + minimumCharacterCount
					   + '}';
			}
		}

		@SuppressWarnings("unused")
		public static class LastName implements Serializable
		{
			public boolean required;
			public String type;
			@SerializedName("minimum_character_count")
			public int minimumCharacterCount;

			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				LastName lastName = (LastName) o;
				return required == lastName.required &&
					   minimumCharacterCount == lastName.minimumCharacterCount &&
					   Objects.equals(type, lastName.type);
			}

			@Override
			public int hashCode()
			{
				return Objects.hash(required, type, minimumCharacterCount);
			}

			@Override
			public String toString()
			{
				return "LastName{" + "required=" + required + ", type='" + type +
					   '\'' + ", minimumCharacterCount=" + minimumCharacterCount +
					   '}';
			}
		}

		/**
		 * Has no type field, unlike Email and the name parts, so equality covers only the flag and
		 * the minimum length.
		 */
		@SuppressWarnings("unused")
		public static class Message implements Serializable
		{
			public boolean required;
			@SerializedName("minimum_character_count")
			public int minimumCharacterCount;

			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				Message message = (Message) o;
				return required == message.required &&
					   minimumCharacterCount == message.minimumCharacterCount;
			}

			@Override
			public int hashCode()
			{
				return Objects.hash(required, minimumCharacterCount);
			}

			@Override
			public String toString()
			{
				return "Message{" + "required=" + required +
					   ", minimumCharacterCount=" + minimumCharacterCount + '}';
			}
		}

		@SuppressWarnings("unused")
		public static class Email implements Serializable
		{
			public boolean required;
			public String type;
			@SerializedName("minimum_character_count")
			public int minimumCharacterCount;

			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				Email email = (Email) o;
				return required == email.required &&
					   minimumCharacterCount == email.minimumCharacterCount &&
					   Objects.equals(type, email.type);
			}

			@Override
			public int hashCode()
			{
				return Objects.hash(required, type, minimumCharacterCount);
			}

			@Override
			public String toString()
			{
				return "Email{" + "required=" + required + ", type='" + type + '\'' +
					   ", minimumCharacterCount=" + minimumCharacterCount + '}';
			}
		}

		/**
		 * Carries both length bounds but no type, and it has no toString override.
		 */
		@SuppressWarnings("unused")
		public static class Phone implements Serializable
		{
			public boolean required;
			@SerializedName("minimum_character_count")
			public int minimumCharacterCount;
			@SerializedName("maximum_character_count")
			public int maximumCharacterCount;

			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				Phone phone = (Phone) o;
				return required == phone.required &&
					   minimumCharacterCount == phone.minimumCharacterCount &&
					   maximumCharacterCount == phone.maximumCharacterCount;
			}

			@Override
			public int hashCode()
			{
				return Objects.hash(required,
									minimumCharacterCount,
									maximumCharacterCount);
			}
		}

		/**
		 * Full-name setup, kept apart from FirstName and LastName, with only the flag and a
		 * minimum length.
		 */
		@SuppressWarnings("unused")
		public static class Name implements Serializable
		{
			public boolean required;
			@SerializedName("minimum_character_count")
			public int minimumCharacterCount;

			@Override
			public boolean equals(Object o)
			{
				if (this == o) return true;
				if (o == null || getClass() != o.getClass()) return false;
				Name name = (Name) o;
				return required == name.required &&
					   minimumCharacterCount == name.minimumCharacterCount;
			}

			@Override
			public int hashCode()
			{
				return Objects.hash(required, minimumCharacterCount);
			}

			@Override
			public String toString()
			{
				return "Name{" + "required=" + required +
					   ", minimumCharacterCount=" + minimumCharacterCount + '}';
			}
		}
	}

	/**
	 * Fixed moving-form setup that ignores stored values. Each overridden getter builds a new
	 * object on every call, so results are equal by value but never the same instance, and changes
	 * to a returned object are lost on the next call. getName and getMessage are not overridden
	 * and still return the inherited fields.
	 */
	@SuppressWarnings("unused")
	public static class HardCodedMovingLeadForm extends LeadForm implements
			Serializable
	{

		/**
		 * Builds seven options in ascending value order, from 1500 ("studio") to 20000 ("5
		 * Bedroom"), as a required dropdown_list.
		 */
		@Override
		public MovingSize getMovingSize()
		{
			MovingSize movingSize = new MovingSize();
			List<MovingSize.MovingOption> movingOptions = new ArrayList<>();
			MovingSize.MovingOption movingOption = new MovingSize.MovingOption();
			movingOption.value = 1500;
			movingOption.text = "studio";
			movingOptions.add(movingOption);

			movingOption = new MovingSize.MovingOption();
			movingOption.value = 2000;
			movingOption.text = "1 Bedroom";
			movingOptions.add(movingOption);

			movingOption = new MovingSize.MovingOption();
			movingOption.value = 5000;
			movingOption.text = "2 Bedroom";
			movingOptions.add(movingOption);

			movingOption = new MovingSize.MovingOption();
			movingOption.value = 7500;
			movingOption.text = "2-3 Bedroom";
			movingOptions.add(movingOption);

			movingOption = new MovingSize.MovingOption();
			movingOption.value = 10000;
			movingOption.text = "3 Bedroom";
			movingOptions.add(movingOption);

			movingOption = new MovingSize.MovingOption();
			movingOption.value = 15000;
			movingOption.text = "4 Bedroom";
			movingOptions.add(movingOption);

			movingOption = new MovingSize.MovingOption();
			movingOption.value = 20000;
			movingOption.text = "5 Bedroom";
			movingOptions.add(movingOption);

			movingSize.options = movingOptions;
			movingSize.type = "dropdown_list";
			movingSize.required = true;

			return movingSize;
		}

		/**
		 * A required datetime whose default is 14 days ahead, selectable from 1 to 180 days ahead.
		 */
		@Override
		public MovingDate getMovingDate()
		{
			MovingDate movingDate = new MovingDate();
			movingDate.required = true;
			movingDate.type = "datetime";
			movingDate.defaultDaysFromToday = 14;
			movingDate.minimumDaysFromToday = 1;
			movingDate.maximumDaysFromToday = 180;

			return movingDate;
		}

		/**
		 * Minimum and maximum are both 5, so exactly five characters are accepted.
		 */
		@Override
		public FromZip getFromZip()
		{
			FromZip fromZip = new FromZip();
			fromZip.required = true;
			fromZip.type = "text";
			fromZip.minimumCharacterCount = 5;
			fromZip.maximumCharacterCount = 5;

			return fromZip;
		}

		/**
		 * First and last name each need at least one character.
		 */
		@Override
		public FirstName getFirstName()
		{
			FirstName firstName = new FirstName();
			firstName.type = "text";
			firstName.required = true;
			firstName.minimumCharacterCount = 1;

			return firstName;
		}

		@Override
		public LastName getLastName()
		{
			LastName lastName = new LastName();
			lastName.type = "text";
			lastName.required = true;
			lastName.minimumCharacterCount = 1;

			return lastName;
		}

		/**
		 * Leaves out name, message and show. Each getter called here builds fresh objects, so
		 * every toString call allocates a new set of setups.
		 */
		@Override
		public String toString()
		{
			return "LeadForm{" + "email=" + getEmail() + ", phone=" +
				   getPhone() + ", movingSize=" + getMovingSize() +
				   ", movingDate=" + getMovingDate() + ", fromZip=" +
				   getFromZip() + ", firstName=" + getFirstName() +
				   ", lastName=" + getLastName() + '}';
		}

		@Override
		public Email getEmail()
		{
			Email email = new Email();
			email.type = "text";
			email.required = true;
			email.minimumCharacterCount = 5;
			return email;
		}

		/**
		 * Accepts 10 or 11 characters.
		 */
		@Override
		public Phone getPhone()
		{
			Phone phone = new Phone();
			phone.required = true;
			phone.minimumCharacterCount = 10;
			phone.maximumCharacterCount = 11;
			return phone;
		}

		/**
		 * Returns false for this form whatever the inherited show field holds.
		 */
		@Override
		public boolean isLeadFormRequiredToDisplay()
		{
			return false;
		}
	}

	/**
	 * Wrapper for the local_phones object. Its one value comes from the comm_console key.
	 */
	@SuppressWarnings("unused")
	public static class LocalPhones implements Serializable
    {
        @SerializedName("comm_console")
		private String mLocalNumber;

		public String getLocalNumber()
        {
            return mLocalNumber;
        }

		@Override
		public String toString()
		{
			return "LocalPhones{" + "localNumber=" + mLocalNumber + '}';
		}
	}

	/**
	 * Prints the two type fields, form, lead_type, two of the flags and local_phone, and leaves
	 * every other field out.
	 */
	@Override
	public String toString()
	{
		return "LeadFormsData{" + "type=" + type + "form_type=" + form_type + ", form=" + form
                + ", lead_type='" + lead_type + '\''
				+ ", flip_the_market_enabled='" + flip_the_market_enabled + '\''
                + ", cashback_enabled='" + cashback_enabled + '\'' + ", local_phone='" +
                local_phone + '\'' + '}';
	}

    /**
     * Sets the two flags instead of form_variant and form_name, which stay null along with type,
     * form and the local phones.
     */
    public LeadFormsData(LeadFormType form_type, String lead_type, String property_id, String listing_id, boolean flip_the_market_enabled, boolean cashback_enabled)
    {
        super();
        this.form_type = form_type;
        this.lead_type = lead_type;
        this.property_id = property_id;
        this.listing_id = listing_id;
        this.flip_the_market_enabled = flip_the_market_enabled;
        this.cashback_enabled = cashback_enabled;
    }
}
