/*
 * Saves a property's open houses through a lazily created singleton bound to the shared
 * AppDatabase's open house DAO. Each domain open house is converted to a room model tagged with
 * the property id, and all of them go to the DAO in a single insert call.
 */
package com.belvelix.database.room.datasource;

import android.content.Context;

import com.belvelix.database.room.converter.DatabaseModelsConverter;
import com.belvelix.database.room.dao.OpenHouseDao;
import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.table.OpenHouseRoomModel;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class OpenHouseRoomDataSource {

    private static volatile OpenHouseRoomDataSource instance;

    private OpenHouseDao openHouseDao;

    OpenHouseRoomDataSource(
            OpenHouseDao openHouseDao) {
        this.openHouseDao = openHouseDao;
    }

    public static OpenHouseRoomDataSource getInstance(Context context) {
        // Double-checked locking on the class. The volatile field makes the assigned instance
        // visible to other threads.
        if (instance == null) {
            synchronized (OpenHouseRoomDataSource.class) {
                if (instance == null) {
                    AppDatabase db = AppDatabase.getInstance(context);
                    instance = new OpenHouseRoomDataSource(
                            db.openHouseDao()
                    );
                }
            }
        }
        return instance;
    }

    public void saveOpenHouses(long propertyId, List<OpenHouse> openHouses) {
        // Null or empty input returns without a DAO call, so insert never receives an empty array.
        if (openHouses == null || openHouses.isEmpty()) return;
        OpenHouseRoomModel[]openHouseRoomModels=new OpenHouseRoomModel[openHouses.size()];
        for(int i=0,j=openHouses.size();i<j;i++){
            // Array positions match list order, and j holds the size so it is read once.
            openHouseRoomModels[i]= DatabaseModelsConverter.toOpenHouseRoomModel(propertyId,openHouses.get(i));
        }
        this.openHouseDao.insert(openHouseRoomModels);
    }

}
