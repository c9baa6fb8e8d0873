/*
 * Serializable holder that pairs a SignSnapLocation with a list of Vision EntityAnnotation
 * objects, both public fields assigned by the constructor.
 */
package com.belvelix.cloudvision.model;

import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.belvelix.realtor_core.javalib.model.domain.signsnap.SignSnapLocation;

import java.io.Serializable;
import java.util.List;

public class SignSnapRequest implements Serializable {

    public SignSnapLocation location;
    public List<EntityAnnotation> textAnnotations;

    public SignSnapRequest(SignSnapLocation location, List<EntityAnnotation> textAnnotations){
        this.location = location;
        this.textAnnotations = textAnnotations;
    }
}
