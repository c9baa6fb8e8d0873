package com.belvelix.BaseLibrary.di

import android.content.Context
import com.belvelix.androidlib.mortgage.MonthlyCostManager
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway
import com.belvelix.realtor_core.settings.ISettings

/**
 * Interface designed to provide access to the dependencies in the base library
 */
interface BaseComponent {
    /**
     * Every member must be available as soon as the component is handed out.
     */
    val context: Context
    val settings: ISettings
    val awsMapiGateway: IAwsMapiGateway
    val monthlyCostManager: MonthlyCostManager
}
