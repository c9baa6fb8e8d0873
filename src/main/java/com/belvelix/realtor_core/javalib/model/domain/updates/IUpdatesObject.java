/*
 * Empty marker interface; implementing it requires no methods.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates;

abstract public interface IUpdatesObject {
}
