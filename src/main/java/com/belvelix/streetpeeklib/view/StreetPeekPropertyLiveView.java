/*
 * Places real-estate sign cards over a live camera preview, one placement per cluster of nearby
 * properties. setSignCards takes properties keyed by integer bearing, merges bearings whose cards
 * would overlap on screen, trims each merge to the properties lying closest together, and builds
 * one card per status, stacking several into a cluster view. applyMatrix then passes each
 * orientation matrix to every placement, which projects itself and is either shown, positioned and
 * rotated, or hidden, while a listener hears which properties became visible or hidden. setCamera
 * and setLocation must come before setSignCards, and the view must sit inside a parent that has
 * already been laid out.
 */
package com.belvelix.streetpeeklib.view;

import android.content.Context;
import android.hardware.Camera;
import android.location.Location;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.streetpeeklib.IStreetPeekCallback;
import com.belvelix.streetpeeklib.R;
import com.belvelix.streetpeeklib.model.CameraModel;
import com.belvelix.streetpeeklib.model.Matrix;
import com.belvelix.streetpeeklib.util.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StreetPeekPropertyLiveView extends FrameLayout {
    /**
     * Angular sizes in degrees, set together in setSignCards by dividing pixel dimensions by
     * pixelsPerAngle; with 18 px per degree, a 36 px inset, a 360 px card and an 18 px margin give
     * leftAngle 2, rightAngle 20 and centerAngle 1.
     */
    private float centerAngle;
    private int cardMargin;
    private int cardWidth;
    /**
     * Result of collapseClusters: for each bearing key of clusters, only the properties within the
     * nearby radius of that group's nearest one; one placement is built per key.
     */
    private Map<Integer, ArrayList<RealtyEntity>> clusterGroups;
    /**
     * Result of groupNearby: lists keyed by the bearing of each group's nearest property,
     * including lists merged in from neighbouring bearings; collapseClusters sorts these lists in
     * place.
     */
    private Map<Integer, ArrayList<RealtyEntity>> clusters;
    private IStreetPeekCallback callback;
    /**
     * Built lazily by the first applyMatrix that finds placements, from the parent's size and the
     * camera's vertical view angle; updatePlacements does nothing while it is null.
     */
    CameraModel cameraModel;
    private Camera camera;
    private int pitchOffset;
    private float leftAngle;
    private float rightAngle;
    private float pixelsPerAngle;
    /**
     * Smallest distance to the first property of any bearing list, capped at maxDistance;
     * calcScale maps this distance to scale 1.
     */
    private float minDistance;
    private int maxDistance;
    private int leftInset;
    private Location location;
    /**
     * Keyed by the same bearing keys as clusterGroups; each value is also a child view of this
     * layout, so the map and the children must be emptied together.
     */
    private Map<Integer, IStreetPeekSignCardPlacement> placements = new Hashtable();
    private Comparator<RealtyEntity> distanceComparator = new DistanceComparator();
    private StreetPeekPropertyLiveView.InteractionListener interactionListener;
    /**
     * Static, so it holds the last matrix passed to applyMatrix by any instance; setSignCards
     * reuses it to place new cards at once instead of waiting for the next orientation update.
     */
    private static Matrix tempMatrix = new Matrix();

    /**
     * Integer division: a height of 1920 gives -192.
     */
    private int pitchFromHeight(int height) {
        return -height / 10;
    }

    public StreetPeekPropertyLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadDimensions();
    }

    /**
     * Applies takeNearbyGroup to each list and keeps the keys; because takeNearbyGroup sorts its
     * argument, the lists in the input map end up sorted by distance as well.
     */
    private Map<Integer, ArrayList<RealtyEntity>> collapseClusters(Map<Integer, ArrayList<RealtyEntity>> groups) {
        Hashtable collapsed = new Hashtable();
        Iterator iterator = groups.keySet().iterator();

        while (iterator.hasNext()) {
            Integer key = (Integer) iterator.next();
            collapsed.put(key, this.takeNearbyGroup(groups.get(key)));
        }

        return collapsed;
    }

    /**
     * Starts from maxDistance and lowers it to the distance of the first entity of each list, so
     * an empty map returns maxDistance; that first entity is not necessarily the nearest one in
     * its list.
     */
    private float nearestDistance(Map<Integer, ArrayList<RealtyEntity>> groups) {
        float nearest = this.maxDistance;

        RealtyEntity entity;
        // The update clause runs after each body, so entity is assigned before its distance is
        // read; every list must be non-empty or get(0) throws.
        for (Iterator iterator = groups.values().iterator(); iterator.hasNext(); nearest = LocationUtil.getDistance(entity.lat, entity.lon, this.location.getLatitude(), this.location.getLongitude()) < nearest ? LocationUtil.getDistance(entity.lat, entity.lon, this.location.getLatitude(), this.location.getLongitude()) : nearest) {
            List group = (List) iterator.next();
            entity = (RealtyEntity) group.get(0);
        }

        return nearest;
    }

    // Adds an offset to an angle and wraps the result back into [-180, 180].
    private float wrapAngle(float angle, float offset) {
        angle += offset;
        if (offset > 0.0F) {
            return angle > 180.0F ? angle - 360.0F : angle;
        } else {
            return angle < -180.0F ? angle + 360.0F : angle;
        }
    }

    // Starting from the nearest property, merges every bearing that a sign card at its bearing would cover.
    private Map<Integer, ArrayList<RealtyEntity>> groupNearby(Map<Integer, ArrayList<RealtyEntity>> byBearing) {
        Hashtable groups = new Hashtable();
        ArrayList remaining = new ArrayList();
        Iterator iterator = byBearing.values().iterator();

        while (iterator.hasNext()) {
            List bearingEntities = (List) iterator.next();
            remaining.addAll(bearingEntities);
        }

        // Sorting by distance from the user makes each pass start from the nearest property not
        // yet grouped.
        Collections.sort(remaining, this.distanceComparator);
        while (remaining.size() > 0) {
            RealtyEntity nearest = (RealtyEntity) remaining.remove(0);
            // The truncated bearing must match a key of byBearing, otherwise get returns null and
            // clone throws; the new group is stored under this bearing.
            int bearing = (int) LocationUtil.getBearing(this.location.getLatitude(), this.location.getLongitude(), nearest.lat, nearest.lon);
            groups.put(bearing, (ArrayList) byBearing.get(bearing).clone());

            // Scans the angles a card centred on this bearing would span, from bearing minus
            // (centerAngle plus leftAngle) up to, but not including, bearing plus rightAngle minus
            // centerAngle; with the example angles and bearing 90 this covers 87 through 108.
            for (int angle = (int) wrapAngle(bearing, -this.centerAngle - this.leftAngle); angle < (int) wrapAngle(bearing, this.rightAngle - this.centerAngle); ++angle) {
                // A neighbouring list is merged only if all of its entities are still ungrouped,
                // so each property ends up in at most one group.
                if (angle != bearing && byBearing.containsKey(angle) && remaining.containsAll(byBearing.get(angle))) {
                    ((ArrayList) groups.get(bearing)).addAll(byBearing.get(angle));
                }
            }

            // Removing the whole group, not just the nearest property, lets the loop end once
            // every property has been grouped.
            remaining.removeAll((ArrayList) groups.get(bearing));
        }

        return groups;
    }

    /**
     * Returns null for an empty list so that createPlacement can skip statuses that have no
     * properties.
     */
    private StreetPeekSignCardView createSignCard(float distance, List<RealtyEntity> entities) {
        if (entities.size() == 0) {
            return null;
        } else {
            StreetPeekSignCardView card = this.getTemplateSignCard();
            card.setLocation(this.location);
            card.setDistance(distance);
            card.setProperties(entities);
            return card;
        }
    }

    /**
     * Builds one placement per key of clusterGroups and adds it as a child view; location must be
     * set, and each list needs at least one property with a shown status.
     */
    private void addPlacementViews() {
        double latitude = this.location.getLatitude();
        double longitude = this.location.getLongitude();
        int maxCardCount = 0;
        Iterator iterator = this.clusterGroups.keySet().iterator();

        while (iterator.hasNext()) {
            Integer key = (Integer) iterator.next();
            IStreetPeekSignCardPlacement placement = this.createPlacement(this.clusterGroups.get(key), latitude, longitude);
            this.placements.put(key, placement);
            this.addView((View) placement);
            if (placement.getChildCardCount() > maxCardCount) {
                maxCardCount = placement.getChildCardCount();
            }
        }

    }

    /**
     * Measures the parent rather than this view, so the parent must be a View and already laid
     * out; before layout this returns 0.
     */
    private int getMyHeight() {
        return ((View) this.getParent()).getHeight();
    }

    private int getMyWidth() {
        return ((View) this.getParent()).getWidth();
    }

    /**
     * Horizontal pixels divided by the vertical view angle in degrees; for example, 1080 px over
     * 60 degrees gives 18.
     */
    private float getPixelPerAngle() {
        return (float) this.getMyWidth() / this.camera.getParameters().getVerticalViewAngle();
    }

    private StreetPeekSignCardView getTemplateSignCard() {
        StreetPeekSignCardView card = new StreetPeekSignCardView(this.getContext(), this.callback);
        // Hidden until a placement shows it.
        card.setLayoutParams(new RelativeLayout.LayoutParams(this.cardWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
        card.setVisibility(GONE);
        card.setBaseWidth(this.cardMargin);
        return card;
    }

    private IStreetPeekSignCardPlacement createPlacement(List<RealtyEntity> entities, double latitude, double longitude) {
        // The first entity is the group's nearest because takeNearbyGroup sorted the list, so
        // every card in the placement shares this distance.
        float distance = LocationUtil.getDistance(latitude, longitude, entities.get(0).lat, entities.get(0).lon);
        ArrayList cards = new ArrayList();
        // Cards are added in a fixed order (for sale, for rent, recently sold, not for sale),
        // which becomes the top-to-bottom order inside a cluster; properties with any other status
        // get no card.
        StreetPeekSignCardView forSaleCard = this.createSignCard(distance, this.filterByStatus(entities, PropertyStatus.for_sale));
        if (forSaleCard != null) {
            cards.add(forSaleCard);
        }

        StreetPeekSignCardView card = this.createSignCard(distance, this.filterByStatus(entities, PropertyStatus.for_rent));
        if (card != null) {
            cards.add(card);
        }

        card = this.createSignCard(distance, this.filterByStatus(entities, PropertyStatus.recently_sold));
        if (card != null) {
            cards.add(card);
        }

        StreetPeekSignCardView notForSaleCard = this.createSignCard(distance, this.filterByStatus(entities, PropertyStatus.not_for_sale));
        if (notForSaleCard != null) {
            cards.add(notForSaleCard);
        }

        // At least one of the four statuses must be present, otherwise cards.get(0) throws
        // IndexOutOfBoundsException.
        StreetPeekSignCardView firstCard = (StreetPeekSignCardView) cards.get(0);
        // All cards share one distance, so the first card's scale applies to the whole cluster.
        float scale = this.calcScale(firstCard);
        RelativeLayout cardView;
        // Several cards go into a vertical cluster and are made visible one by one, since
        // updatePlacements then controls only the cluster's visibility; a single card becomes the
        // placement itself and stays hidden until updatePlacements shows it.
        if (cards.size() > 1) {
            StreetPeekSignCardClusterView cluster = this.createClusterView();

            Iterator iterator;
            for (iterator = cards.iterator(); iterator.hasNext(); cluster.addView(cardView)) {
                cardView = (StreetPeekSignCardView) iterator.next();
                cardView.setVisibility(VISIBLE);
            }

            cluster.setScale(scale);
            return cluster;
        } else {
            firstCard.setScale(scale);
            return firstCard;
        }
    }

    private StreetPeekSignCardClusterView createClusterView() {
        StreetPeekSignCardClusterView cluster = new StreetPeekSignCardClusterView(this.getContext());
        cluster.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cluster.setOrientation(LinearLayout.VERTICAL);
        return cluster;
    }

    /**
     * Compares enum constants by identity and keeps the input order, so sorted input gives sorted
     * output.
     */
    private List<RealtyEntity> filterByStatus(List<RealtyEntity> entities, PropertyStatus status) {
        ArrayList filtered = new ArrayList();

        RealtyEntity entity;
        for (Iterator iterator = entities.iterator(); iterator.hasNext(); ) {
            entity = (RealtyEntity) iterator.next();
            if (status == entity.prop_status) {
                filtered.add(entity);
            }
        }

        return filtered;
    }

    // Keeps the nearest property and those lying within 10 of it.
    private ArrayList<RealtyEntity> takeNearbyGroup(List<RealtyEntity> entities) {
        // Sorts the caller's list in place by distance from the user.
        Collections.sort(entities, this.distanceComparator);
        ArrayList group = new ArrayList();
        if (entities.size() > 0) {
            Iterator iterator = entities.iterator();

            while (iterator.hasNext()) {
                RealtyEntity entity = (RealtyEntity) iterator.next();
                if (group.size() == 0) {
                    group.add(entity);
                } else if (LocationUtil.getDistance(((RealtyEntity) group.get(0)).lat, ((RealtyEntity) group.get(0)).lon, entity.lat, entity.lon) <= 10.0F) {
                    group.add(entity);
                } else {
                    break;
                }
            }
        }

        return group;
    }

    // Scales from 1 at the nearest distance down to 0.5 at the maximum distance.
    private float calcScale(StreetPeekSignCardView card) {
        float distance = card.getDistance();
        float nearest = this.minDistance;
        // With minDistance 20, maxDistance 220 and a card at 120 this gives 1 - 100 / 200 / 2 =
        // 0.75.
        return 1.0F - (distance - nearest) / ((float) this.maxDistance - nearest) / 2.0F;
    }

    /**
     * Reads sizes in pixels from resources; runs in the constructor so that setSignCards can
     * derive angles from them.
     */
    private void loadDimensions() {
        this.cardWidth = this.getResources().getDimensionPixelSize(R.dimen.sign_card_width);
        this.leftInset = this.getResources().getDimensionPixelSize(R.dimen.sign_card_left_inset);
        this.cardMargin = this.getResources().getDimensionPixelSize(R.dimen.sign_card_margin);
    }

    /**
     * Runs only once both camera and cameraModel exist, so calls made before the first applyMatrix
     * with placements do nothing.
     */
    private void updatePlacements(Matrix matrix) {
        if (this.camera != null && this.cameraModel != null) {
            if (this.placements != null && this.placements.size() != 0) {
                ArrayList visible = new ArrayList();
                ArrayList hidden = new ArrayList();
                Iterator iterator = this.placements.values().iterator();

                while (iterator.hasNext()) {
                    IStreetPeekSignCardPlacement placement = (IStreetPeekSignCardPlacement) iterator.next();
                    // Each placement projects itself with the current model and matrix, then
                    // reports whether it can be placed on screen.
                    placement.updatePlacement(this.cameraModel, matrix, this.pitchOffset);
                    View view = (View) placement;
                    if (placement.isPlaceable()) {
                        view.setX(placement.getPlacementX());
                        view.setY(placement.getPlacementY());
                        view.setRotation(placement.getPlacementRotation());
                        view.setVisibility(VISIBLE);
                        visible.addAll(placement.getProperties());
                    } else {
                        view.setVisibility(GONE);
                        hidden.addAll(placement.getProperties());
                    }
                }

                // Both lists are sent on every update, possibly empty, so a listener sees the
                // complete visible and hidden split each time rather than only the changes.
                if (this.interactionListener != null) {
                    this.interactionListener.onSignCardsVisible(visible);
                    this.interactionListener.onSignCardsHidden(hidden);
                }

            }
        }
    }

    /**
     * The child views and the map are cleared together because each placement is stored in both.
     */
    private void clearPlacements() {
        this.removeAllViews();
        this.placements.clear();
    }

    private void orderByDistance() {
        List<IStreetPeekSignCardPlacement> ordered = new ArrayList<>();
        ordered.addAll(this.placements.values());
        // Sorts farthest first; the int cast truncates the difference, so distances less than one
        // unit apart compare as equal. For example, 120.9, 80 and 50.2 are brought to the front in
        // that order, which leaves 50.2 drawn on top.
        Collections.sort(ordered, (first, second) -> {
            return (int) (second.getDistance() - first.getDistance());
        });
        Iterator<IStreetPeekSignCardPlacement> iterator = ordered.iterator();

        while (iterator.hasNext()) {
            IStreetPeekSignCardPlacement placement = iterator.next();
            ((View) placement).bringToFront();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the view is nearly transparent, every touch is intercepted so the cards beneath
        // cannot be tapped.
        if (this.getAlpha() <= 0.1) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }

    }

    /**
     * Entry point for orientation updates; it is ignored until the camera, the location and some
     * placements are present.
     */
    public StreetPeekPropertyLiveView applyMatrix(Matrix matrix) {
        if (this.camera != null && this.location != null && this.placements != null) {
            if (this.placements.size() == 0) {
                return this;
            } else {
                // Saved before updating so that a later setSignCards can place new cards with this
                // orientation.
                tempMatrix.copyFrom(matrix);
                if (this.cameraModel == null) {
                    int height = this.getMyHeight();
                    // The view angle is converted from degrees to radians for the camera model;
                    // the parent size read here is kept for all later calls.
                    this.cameraModel = new CameraModel(this.getMyWidth(), height, (float) Math.toRadians(this.camera.getParameters().getVerticalViewAngle()));
                    this.pitchOffset = this.pitchFromHeight(height);
                }

                this.updatePlacements(matrix);
                return this;
            }
        } else {
            return this;
        }
    }

    public StreetPeekPropertyLiveView setCamera(Camera camera) {
        this.camera = camera;
        return this;
    }

    /**
     * Order matters: the angles must exist before groupNearby, minDistance before createPlacement
     * calls calcScale, old placements must be removed before new ones are added, and drawing order
     * must be set before the first update.
     */
    public StreetPeekPropertyLiveView setSignCards(Map<Integer, ArrayList<RealtyEntity>> byBearing) {
        if (this.camera == null) {
            return this;
        } else {
            this.pixelsPerAngle = this.getPixelPerAngle();
            this.leftAngle = (float) this.leftInset / this.pixelsPerAngle;
            this.rightAngle = (float) this.cardWidth / this.pixelsPerAngle;
            this.centerAngle = (float) this.cardMargin / this.pixelsPerAngle;
            this.minDistance = this.nearestDistance(byBearing);
            this.clusters = this.groupNearby(byBearing);
            this.clusterGroups = this.collapseClusters(this.clusters);
            this.clearPlacements();
            this.addPlacementViews();
            this.orderByDistance();
            this.updatePlacements(tempMatrix);
            return this;
        }
    }

    public StreetPeekPropertyLiveView setInteractionListener(StreetPeekPropertyLiveView.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        return this;
    }

    public void setLocation(Location location, int maxDistance) {
        // Copies the location so that later changes to the caller's object do not move the cards,
        // then zeroes the altitude on the copy only.
        this.location = new Location(location);
        this.location.setAltitude(0.0D);
        this.maxDistance = maxDistance;
    }

    public StreetPeekPropertyLiveView setCallback(IStreetPeekCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Called on every placement update with the properties of the shown and of the hidden
     * placements.
     */
    public interface InteractionListener {
        void onSignCardsVisible(List<RealtyEntity> properties);

        void onSignCardsHidden(List<RealtyEntity> properties);
    }

    /**
     * Distances are recomputed on every comparison from the current location, so the location must
     * be set before any sort.
     */
    private class DistanceComparator implements Comparator<RealtyEntity> {
        private DistanceComparator() {
        }

        @Override
        public int compare(RealtyEntity first, RealtyEntity second) {
            // Compares the exact distances from the user's location.
            return Float.compare(LocationUtil.getDistance(StreetPeekPropertyLiveView.this.location.getLatitude(), StreetPeekPropertyLiveView.this.location.getLongitude(), first.lat, first.lon), LocationUtil.getDistance(StreetPeekPropertyLiveView.this.location.getLatitude(), StreetPeekPropertyLiveView.this.location.getLongitude(), second.lat, second.lon));
        }
    }
}
