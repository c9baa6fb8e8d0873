package com.belvelix.srplib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.realtor.gps.RxGpsManager;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import sun.misc.Unsafe;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * searchListings posts the gateway's response and then its row count; a failed request posts a
 * null response and a count of 0.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRepositoryTest {

    private static SearchRepository repository(Observable<SearchResponse> answer) throws Exception {
        IAwsMapiGateway gateway = (IAwsMapiGateway) Proxy.newProxyInstance(IAwsMapiGateway.class.getClassLoader(),
            new Class<?>[] {IAwsMapiGateway.class}, (proxy, method, args) -> answer);
        // searchListings never reads the GPS manager, whose constructor needs Play services in the
        // manifest: an unconstructed instance stands in.
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        RxGpsManager gps = (RxGpsManager) ((Unsafe) unsafeField.get(null)).allocateInstance(RxGpsManager.class);
        return new SearchRepository(gateway, gps);
    }

    private static <T> T awaitValue(MutableLiveData<T> data, T initial) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == initial; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    private static void search(SearchRepository repository) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.searchListings(null, continuation));
    }

    @Test
    public void searchListingsPostsResponseThenRowsAndNullWithZeroOnFailure() throws Exception {
        SearchResponse response = new SearchResponse();
        response.matching_rows = 42;
        SearchRepository found = repository(Observable.just(response));
        search(found);
        assertSame(response, awaitValue(found.getSearchResultLiveData(), null));
        assertEquals(Integer.valueOf(42), awaitValue(found.getMatchingRowsLiveData(), null));

        SearchRepository failed = repository(Observable.error(new IOException("down")));
        failed.getMatchingRowsLiveData().setValue(7);
        failed.getSearchResultLiveData().setValue(response);
        search(failed);
        assertEquals(Integer.valueOf(0), awaitValue(failed.getMatchingRowsLiveData(), 7));
        assertNull(failed.getSearchResultLiveData().getValue());
    }
}
