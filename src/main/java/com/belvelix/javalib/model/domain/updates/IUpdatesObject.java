package com.belvelix.javalib.model.domain.updates;

// Marker interface
public interface IUpdatesObject {
}
