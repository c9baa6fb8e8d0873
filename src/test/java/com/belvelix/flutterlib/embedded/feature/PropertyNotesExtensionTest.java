/*
 * Checks that PropertyNotesExtension turns channel calls for note creation and deletion into
 * changes in PropertyNotesRepository, and answers each call with true or false. A deletion also
 * posts a ShowDeletedPropertyNoteToast event. The repository's GraphQL manager is a dynamic proxy
 * that returns null from every method, so only the repository's local state is exercised.
 */
package com.belvelix.flutterlib.embedded.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.belvelix.androidlib.repository.Event;
import com.belvelix.androidlib.repository.ShowDeletedPropertyNoteToast;
import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.graphql.IGraphQLManager;
import com.google.gson.Gson;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.repositories.app.EventRepository;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PropertyNotesExtensionTest {

    @Test
    public void notesCreatedAndDeletedOnTheFlutterSideReachTheNotesRepository() {
        Application app = RuntimeEnvironment.getApplication();
        // The proxy implements IGraphQLManager with a handler that returns null for any method.
        PropertyNotesRepository notes = new PropertyNotesRepository((IGraphQLManager) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IGraphQLManager.class}, (proxy, method, args) -> null));
        EventRepository events = new EventRepository();
        FilteredMethodCall.Companion.getHandlers().clear();
        FlutterEngineHelper.Companion.initFlutterEngine(app, new UserStore(app), Collections.singletonList(
                new PropertyNotesExtension(app, notes, new Gson(), events, new UserStore(app), new Settings(app))));
        // Calls made on the helper's channel go straight to the handlers the extension registered,
        // so the test can play the Flutter side.
        MethodChannel channel = FlutterEngineHelper.Companion.getChannel();
        List<Object> replies = new ArrayList<>();
        // Success values, error codes and notImplemented all go into one list in arrival order, so
        // a single assertion checks every reply.
        MethodChannel.Result collect = new MethodChannel.Result() {
            @Override public void success(Object result) { replies.add(result); }
            @Override public void error(String code, String message, Object details) { replies.add("error " + code); }
            @Override public void notImplemented() { replies.add("not implemented"); }
        };

        Map<String, Object> note = new HashMap<>();
        note.put("id", "note-1");
        note.put("propertyId", "1234567890");
        note.put("note", "Big yard");
        note.put("created_date", "2024-05-01T10:00:00Z");
        channel.invokeMethod("property_notes:notifyPropertyNoteCreated", note, collect);
        assertTrue(notes.hasNote("1234567890"));
        // The note is filed under its propertyId, and its text comes from the "note" field.
        assertEquals("Big yard", notes.getPropertyNotesMap().getValue().get("1234567890").get(0).getText());

        // The deletion sends the created note's fields plus a listing id and a property status.
        Map<String, Object> deleted = new HashMap<>(note);
        deleted.put("listingId", "2345");
        deleted.put("propertyStatus", "for_sale");
        channel.invokeMethod("property_notes:notifyPropertyNoteDeleted", deleted, collect);
        // A creation call that carries only an id is answered with false, as the third reply
        // shows.
        channel.invokeMethod("property_notes:notifyPropertyNoteCreated", Collections.singletonMap("id", "note-2"), collect);

        assertEquals(java.util.Arrays.asList(true, true, false), replies);
        assertFalse(notes.hasNote("1234567890"));
        // The last event in the queue carries the id of the deleted note.
        Event posted = events.getEventQueue().getValue().peekLast();
        assertEquals("note-1", ((ShowDeletedPropertyNoteToast) posted.getAction()).getDeletedNote().getId());
    }
}
