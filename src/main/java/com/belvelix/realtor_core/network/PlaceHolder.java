/*
 * Provides a main entry point that asks CribCourierManager for the for-rent property in the qa
 * environment and discards the result.
 */
package com.belvelix.realtor_core.network;

import com.belvelix.realtor_core.network.cribcourier.CribCourierEnv;
import com.belvelix.realtor_core.network.cribcourier.CribCourierManager;
import com.belvelix.realtor_core.network.cribcourier.CribCourierProperty;

public class PlaceHolder {
	public static void  main(String args[]){
		CribCourierManager.getProperty(CribCourierEnv.qa, CribCourierProperty.property_for_rent);
	}
}
