/*
 * Mirrors the listing photo being viewed onto a Cast receiver and keeps the cast button in step
 * with cast state. The constructor gets the shared CastContext; if that throws,
 * mCastContextInitialized becomes false and the cast calls return early, while the button can
 * still be found and hidden. onActivityResume registers this object as cast state listener along
 * with the inner session listener, and onActivityPause removes both, so the two should be called
 * in pairs. Session callbacks keep mCastSession current, and the two setListingPhoto methods build
 * a MediaInfo for the photo's 1080p URL and hand it to that session's RemoteMediaClient.
 */
package com.belvelix.ldplib.cast;

import static com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler.onError;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.belvelix.realtor_core.javalib.exceptions.BadProgrammingException;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.ListingImageInfo;
import com.belvelix.realtor_core.javalib.model.domain.Photo;
import com.belvelix.realtor_core.utils.Preconditions;
import com.obdato.android.lib.ChromecastStub.R;

import java.util.List;

public class ListingChromecastManager implements CastStateListener, IListingChromecastManager
{
    /**
     * Session that photos are sent to; set by the session start and resume callbacks and by
     * onActivityResume, and cleared when that same session ends. While it is null the
     * setListingPhoto methods send nothing.
     */
    private CastSession mCastSession;
    private final CastContext mCastContext;
    private final SessionManager mSessionManager;
    /**
     * Held in a field so that the instance removed in onActivityPause is the same one added in
     * onActivityResume.
     */
    private final SessionManagerListener mSessionManagerListener;
    /**
     * Run on each session start, after mCastSession has been updated.
     */
    private Runnable mConnectedCallback;
    /**
     * Listing queued for the next load result; loadPendingPhoto loads it at mNextPosition and then
     * resets both fields.
     */
    private ListingDetail mNextListing;
    private int mNextPosition;
    private MediaRouteButton mMediaRouteButton;
    /**
     * Set false only when the constructor cannot get the CastContext; it then stays false, since
     * the cast fields are final and null.
     */
    private boolean mCastContextInitialized = true;


    public ListingChromecastManager( @NonNull FragmentActivity activity )
    {
        // Set up controls
        CastContext castContext = null;
        SessionManager sessionManager = null;
        SessionManagerListener sseionManagerListener = null;

        // Any exception from the CastContext lookup is caught so the screen can still be built
        // without Cast; the locals are reset to null so each final field is assigned exactly once.
        try {
            castContext = CastContext.getSharedInstance( activity );
            sessionManager = castContext.getSessionManager();
            sseionManagerListener = new ListingSessionManagerListener();
        } catch ( Exception e ) {
            mCastContextInitialized = false;
            castContext = null;
            sessionManager = null;
            sseionManagerListener = null;
        }

        mCastContext = castContext;
        mSessionManager = sessionManager;
        mSessionManagerListener = sseionManagerListener;

        // Only finds the button in the layout; its visibility is set later by updateCastButton.
        initializeMediaButton( activity );  // this can work even if castContext is not initialized
    }


    /**
     * Result callback for each indexed photo load; the result itself is ignored. The queued
     * listing is cleared after loading so it is sent at most once.
     */
    private void loadPendingPhoto( RemoteMediaClient.MediaChannelResult unused )
    {
        if ( mNextListing != null ) {
            loadListingPhoto( mNextListing, mNextPosition );
            mNextListing = null;
            mNextPosition = 0;
        }
    }


    /**
     * Returns null when Cast is unavailable or the listing has no photos; otherwise it describes
     * one photo as a buffered JPEG titled with the address line.
     */
    private MediaInfo buildMediaInfo( ListingDetail listingDetail, int currentPosition )
    {
        if ( !mCastContextInitialized ) {
            return null;
        }

        final List<Photo> listingPhotos = listingDetail.getPhotos();
        final int numberOfPhotos = listingPhotos.size();
        if ( numberOfPhotos <= 0 ) {
            return null;
        }

        // If current position is past the last photo, default to last photo.
        int currentPhotoPosition = currentPosition;
        // For example, with 5 photos and position 7, index 4 is used. Negative positions are not
        // clamped here; setListingPhoto only passes non-negative ones.
        if ( currentPosition >= numberOfPhotos ) {
            currentPhotoPosition = numberOfPhotos - 1;
        }

        final MediaMetadata mediaMetadata = new MediaMetadata( MediaMetadata.MEDIA_TYPE_GENERIC );
        mediaMetadata.putString( MediaMetadata.KEY_TITLE, listingDetail.getAddressLine() );

        // Cast the 1080p variant of the photo
        final String itemHref = listingPhotos.get( currentPhotoPosition ).href;
        // This URL is also the content id that loadListingPhoto compares against the receiver's
        // current item.
        final String cookedHref = ListingImageInfo.Companion.make1080pUrl( itemHref );

        return new MediaInfo.Builder( cookedHref )
                .setStreamType( MediaInfo.STREAM_TYPE_BUFFERED )
                .setContentType( "image/jpeg" )
                .setMetadata( mediaMetadata )
                .build();
    }


    private void invalidateCastButton()
    {
        if ( mMediaRouteButton != null ) {
            mMediaRouteButton.invalidate();
        }
    }


    /**
     * Loads the given photo directly, with no position, no duplicate check and no result callback.
     */
    private void loadListingFromPhotoObject( @NonNull ListingDetail listingDetail, @NonNull Photo item )
    {
        if ( !mCastContextInitialized ) {
            return;
        }

        Preconditions.checkNotNull( mCastSession );  // should never be null (session controls our context when we are in one)
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        // Without a media client the problem is reported as a non-fatal error and nothing is
        // loaded.
        if ( remoteMediaClient == null ) {
            onError.call( new RuntimeException( "Cast Session Invalid" ) );
            return;
        }

        final MediaMetadata mediaMetadata = new MediaMetadata( MediaMetadata.MEDIA_TYPE_GENERIC );
        mediaMetadata.putString( MediaMetadata.KEY_TITLE, listingDetail.getAddressLine() );

        // Cast the 1080p variant of the photo
        String itemHref = item.href;
        final String cookedHref = ListingImageInfo.Companion.make1080pUrl( itemHref );

        final MediaInfo mediaInfo = new MediaInfo.Builder( cookedHref )
                .setStreamType( MediaInfo.STREAM_TYPE_BUFFERED )
                .setContentType( "image/jpeg" )
                .setMetadata( mediaMetadata )
                .build();
        if ( mediaInfo == null ) {
            return;
        }

        remoteMediaClient.load( new MediaLoadRequestData.Builder()
                .setMediaInfo( mediaInfo )
                .build() );
    }


    /**
     * Loads the photo at currentPosition unless the receiver already shows the same URL.
     */
    private void loadListingPhoto( ListingDetail listingDetail, int currentPosition )
    {
        if ( !mCastContextInitialized ) {
            return;
        }

        Preconditions.checkNotNull( mCastSession );  // should never be null (session controls our context when we are in one)
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if ( remoteMediaClient == null ) {
            onError.call( new RuntimeException( "Cast Session Invalid" ) );
            return;
        }

        final MediaInfo mediaInfo = buildMediaInfo( listingDetail, currentPosition );
        if ( mediaInfo == null ) {
            return;
        }

        // If the receiver's current item has the same content id, for example when the same photo
        // is selected twice, the reload is skipped.
        final MediaQueueItem item = remoteMediaClient.getCurrentItem();
        if ( item != null ) {
            final MediaInfo itemMediaInfo = item.getMedia();
            if ( itemMediaInfo != null && itemMediaInfo.getContentId().equals( mediaInfo.getContentId() ) ) {
                return;
            }
        }

        // Loads with autoplay on and currentPosition as the play position; when the result
        // arrives, loadPendingPhoto handles any queued listing.
        final PendingResult<RemoteMediaClient.MediaChannelResult> pendingResult =
                remoteMediaClient.load( mediaInfo, true, currentPosition );
        pendingResult.setResultCallback( this::loadPendingPhoto );
    }


    private void showMediaButton()
    {
        if ( mMediaRouteButton != null ) {
            if ( mMediaRouteButton.getVisibility() != View.VISIBLE ) {
                mMediaRouteButton.setVisibility( View.VISIBLE );
            }
        }
    }


    private void updateCastButton( final int castState )
    {
        invalidateCastButton();
        updateCastButtonVisibility( castState );
    }


    private void updateCastButtonVisibility( final int castState )
    {
        if ( !mCastContextInitialized ) {
            hideMediaButton();
            return;
        }

        // States not listed here leave the button's visibility as it is.
        switch ( castState ) {
        case CastState.NO_DEVICES_AVAILABLE:
            hideMediaButton();
            break;
        case CastState.NOT_CONNECTED:
        case CastState.CONNECTING:
        case CastState.CONNECTED:
            showMediaButton();
            break;
        }
    }


    @Override  // IListingChromeCastManager
    public void hideMediaButton() {
        // GONE rather than INVISIBLE, so the button takes no layout space.
        if ( mMediaRouteButton != null ) {
            if ( mMediaRouteButton.getVisibility() != View.GONE ) {
                mMediaRouteButton.setVisibility( View.GONE );
            }
        }
    }

    @Override
    public void initializeMediaButton(@NonNull FragmentActivity activity ) {
        // If the layout has no such view, any earlier button is kept and later visibility changes
        // still apply to it.
        MediaRouteButton button = activity.findViewById( R.id.media_route_button );
        if ( button != null ) {
            mMediaRouteButton = button;
            CastButtonFactory.setUpMediaRouteButton( activity, button );
        }
    }

    @Override  // IListingChromeCastManager
    @SuppressLint( "CheckResult" )
    public void onActivityPause()
    {
        if ( !mCastContextInitialized ) {
            return;
        }

        // Undoes the registrations made in onActivityResume so no cast callbacks arrive while
        // paused.
        mCastContext.removeCastStateListener( this );
        mSessionManager.removeSessionManagerListener( mSessionManagerListener, CastSession.class );
    }


    @Override  // IListingChromeCastManager
    @SuppressLint( "CheckResult" )
    public void onActivityResume()
    {
        if ( !mCastContextInitialized ) {
            return;
        }

        mCastContext.addCastStateListener( this );
        mSessionManager.addSessionManagerListener( mSessionManagerListener, CastSession.class );
        // Picks up a session that started while paused or before this object existed; a reference
        // already held is kept.
        if ( mCastSession == null ) {
            mCastSession = mSessionManager.getCurrentCastSession();
        }
        // Syncs the button with the current state, since state changes made while paused were not
        // delivered.
        updateCastButton( mCastContext.getCastState() );
    }


    @Override  // CastStateListener
    public void onCastStateChanged( final int newState )
    {
        updateCastButton( newState );
    }


    @Override  // IListingChromeCastManager
    public void setConnectedCallback( final Runnable connected ) {
        mConnectedCallback = connected;
    }

    @Override
    public void setListingPhoto( ListingDetail listingDetail, int currentPosition )
    {
        if ( !mCastContextInitialized ) {
            return;
        }

        // A null listing is reported as a non-fatal error rather than thrown.
        if ( listingDetail == null ) {
            onError.call( new BadProgrammingException( "Someone violated the preconditions" ) );
            return;
        }

        // With no session or no photos nothing is sent; a negative position such as -1 is also
        // ignored.
        if ( mCastSession != null && listingDetail.getPhotoCount() > 0 ) {
            if ( currentPosition >= 0 ) {
                loadListingPhoto( listingDetail, currentPosition );
            }
        }
    }

    @Override
    public void setListingPhotoFromObject( ListingDetail listingDetail, Photo item )
    {
        if ( !mCastContextInitialized ) {
            return;
        }

        if ( listingDetail == null ) {
            onError.call( new BadProgrammingException( "Someone violated the preconditions" ) );
            return;
        }

        // Requires a session, at least one photo in the listing, and a non-null photo with a
        // non-empty href.
        if ( mCastSession != null && listingDetail.getPhotoCount() > 0 ) {
            if ( item != null ) {
                if ( !item.href.isEmpty() ) {
                    loadListingFromPhotoObject( listingDetail, item );
                }
            }
        }
    }


    /**
     * Copies session lifecycle events into mCastSession; the empty callbacks take no action.
     */
    private class ListingSessionManagerListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded( final CastSession castSession, final int i )
        {
            if ( !mCastContextInitialized ) {
                return;
            }

            // Clears the reference only if the ended session is the tracked one, so an end event
            // for an older session does not drop a newer one.
            if ( castSession == mCastSession ) {
                mCastSession = null;
            }
            invalidateCastButton();
        }

        @Override
        public void onSessionEnding( final CastSession castSession )
        {
        }

        @Override
        public void onSessionResumed( final CastSession castSession, final boolean b )
        {
            if ( !mCastContextInitialized ) {
                return;
            }

            // A resumed session is tracked like a new one, but mConnectedCallback is not run.
            mCastSession = castSession;
            invalidateCastButton();
        }

        @Override
        public void onSessionResumeFailed( final CastSession castSession, final int i )
        {
        }

        @Override
        public void onSessionResuming( final CastSession castSession, final String s )
        {
        }

        @Override
        public void onSessionStarted( final CastSession castSession, final String s )
        {
            if ( !mCastContextInitialized ) {
                return;
            }

            mCastSession = castSession;
            invalidateCastButton();

            // Runs after the session is stored, so the callback can already send photos through
            // setListingPhoto.
            if ( mConnectedCallback != null ) {
                mConnectedCallback.run();
            }
        }

        @Override
        public void onSessionStartFailed( final CastSession castSession, final int i )
        {
        }

        @Override
        public void onSessionStarting( final CastSession castSession )
        {
        }

        @Override
        public void onSessionSuspended( final CastSession castSession, final int i )
        {
        }

    }
}
