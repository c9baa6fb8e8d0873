/*
 * Describes one Mls entry as a serializable bean: id, name, abbreviation, disclaimer, description,
 * type and plan id, each with a getter and setter. It also has a factory for a minimal test
 * instance.
 */
package com.belvelix.realtor_core.javalib.model.domain.mls;

import java.io.Serializable;

public class Mls implements Serializable {

    /**
     * A fixed serialVersionUID keeps the stream identity stable instead of letting the runtime
     * compute one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String abbreviation;
    private MlsDisclaimer disclaimer;
    private String description;
    private String type;

    private Long plan_id;

    /**
     * Builds an Mls whose id is the fixed marker "555MOCK" and whose other fields are all null.
     * The field is written directly because the method is inside the class.
     */
    public static Mls mock() {
        Mls mls = new Mls();
        mls.id = "555MOCK";
        return mls;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getDescription() {
        return description;
    }

    public MlsDisclaimer getDisclaimer() {
        return disclaimer;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getPlan_id() {
        return plan_id;
    }

    public String getType() {
        return type;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setDisclaimer(MlsDisclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlan_id(Long plan_id) {
        this.plan_id = plan_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // plan_id is printed inside quotes like the string fields, so a null plan id shows as
        // 'null'.
        return "Mls{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", abbreviation='" + abbreviation + '\'' +
                ", disclaimer=" + disclaimer +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", plan_id='" + plan_id + '\'' +
                '}';
    }
}
