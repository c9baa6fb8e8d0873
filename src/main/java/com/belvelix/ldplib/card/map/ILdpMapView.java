/*
 * Package-private interface that declares no members.
 */
package com.belvelix.ldplib.card.map;

interface ILdpMapView {

}
