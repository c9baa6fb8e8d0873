/*
 * Models an agent assignment as Gson maps it: an assignment id and a fulfillment id, plus a nested
 * agent that holds a profile and a relay-phone holder. Field names differ from the JSON keys, so
 * the SerializedName annotations carry the mapping. Renaming a Java field leaves parsing
 * unchanged, but editing an annotation changes which key is read. Getters return the stored
 * references with no defaults, so any nested object is null when its key was absent. Setters exist
 * only for the parts the rest of the program may fill in by hand.
 */
package com.belvelix.realtor_core.javalib.model.domain.agent;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.property.Broker;

import java.io.Serializable;
import java.util.List;

public class AgentAssignment implements Serializable {

    @SerializedName("assignmentId")
    private String mAssignmentId;
    
    @SerializedName("fulfillmentId")
    private String mFulfillmentId;
    
    @SerializedName("agent")
    private AssignedAgent mAssignedAgent;

    public AssignedAgent getAgent() {
        return mAssignedAgent;
    }

    public String getAssignmentId() {
        return mAssignmentId;
    }
    
    public String getFulfillmentId() {
        return mFulfillmentId;
    }

    public void setAgent( AssignedAgent assignedAgent ) {
        mAssignedAgent = assignedAgent;
    }

    public void setAssignmentId( String assignmentId ) {
        mAssignmentId = assignmentId;
    }
    
    public void setFulfillmentId( String fulfillmentId ) {
        mFulfillmentId = fulfillmentId;
    }
    
    /**
     * Has no setters, so code in this file can only read its profile and its relay-phone holder.
     */
    public static class AssignedAgent implements Serializable {
        @SerializedName("profile")
        private AssignedAgentProfile mProfile;
        
        @SerializedName("chatterInsider")
        private ChatterInsider mChatterInsider;

        public ChatterInsider getChatterInsider() {
            return mChatterInsider;
        }

        public AssignedAgentProfile getProfile() {
            return mProfile;
        }
    }

    /**
     * Bio, broker and areasServed are read-only here; only the full name, emails and photo have
     * setters.
     */
    public static class AssignedAgentProfile implements Serializable {
        @SerializedName("fullname")
        private String mFullName;

        @SerializedName("emails")
        private List<AssignedAgentEmail> mEmails;
        
        @SerializedName("photo")
        private AssignedAgentPhoto mPhoto;
        
        @SerializedName("bio")
        private String bio;
        
        @SerializedName("broker")
        private Broker broker;
        
        @SerializedName("areasServed")
        private String areasServed;

        public String getAreasServed() {
            return areasServed;
        }

        public String getBio() {
            return bio;
        }

        public Broker getBroker() {
            return broker;
        }

        public List<AssignedAgentEmail> getEmails() {
            return mEmails;
        }

        public String getFullName() {
            return mFullName;
        }

        public AssignedAgentPhoto getPhoto() {
            return mPhoto;
        }

        public void setEmails( List<AssignedAgentEmail> emails ) {
            mEmails = emails;
        }

        public void setFullName( String fullName ) {
            mFullName = fullName;
        }

        public void setPhoto( AssignedAgentPhoto photo ) {
            mPhoto = photo;
        }
    }

    /**
     * The JSON wraps each address in an object under the "value" key; getEmail and setEmail expose
     * that key under an email name.
     */
    public static class AssignedAgentEmail implements Serializable {
        @SerializedName("value")
        private String mValue;

        public String getEmail() {
            return mValue;
        }

        public void setEmail( String emailAddress ) {
            mValue = emailAddress;
        }
    }
    
    /**
     * The photo URL comes from the JSON "href" key.
     */
    public static class AssignedAgentPhoto implements Serializable {
        @SerializedName("href")
        private String mHref;

        public String getPhotoUrl() {
            return mHref;
        }

        public void setPhotoUrl( String photoUrl ) {
            mHref = photoUrl;
        }
    }
    
    /**
     * The "relayPhone" key is exposed as getPhoneNumber and setPhone.
     */
    public static class ChatterInsider implements Serializable {
        @SerializedName("relayPhone")
        private String mRelayPhone;

        public String getPhoneNumber() {
            return mRelayPhone;
        }

        public void setPhone( String phoneNumber ) {
            mRelayPhone = phoneNumber;
        }
    }
    

}
