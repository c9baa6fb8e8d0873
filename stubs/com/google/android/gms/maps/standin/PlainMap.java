// Stand-in for the map renderer of Google Play services (its map module ships inside the Play services
// app, not in the served play-services-maps library, and is absent on this host). It hands out the
// library's own GoogleMap over a proxy IGoogleMapDelegate and keeps what the app puts on the map as plain
// values: markers, tile overlays, polygons and circles (each a bag of the values set on it, read back
// through the library's Marker, TileOverlay, Polygon and Circle), the camera, the padding, a Web Mercator
// projection between screen points and positions, and the listeners the app sets. Nothing is drawn.
// A camera update moves the camera at once; the app's listeners hear of it (move, animation end, idle) on
// the main looper, as from the renderer. Its view (surface) is where the renderer would draw: a tap on it
// goes to the marker click listener when on a marker's spot, to the polygon click listener when inside a
// clickable polygon, else to the map click listener. The host puts the view in the map's place, hands the
// map out through getMapAsync and builds camera updates with cameraUpdate.
package com.google.android.gms.maps.standin;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class PlainMap {
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;
    private static final float TAP_SLOP_DP = 24;

    private View view;
    private Point down;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GoogleMap googleMap;
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Object> uiSettings = new HashMap<>();
    private final Map<String, Object[]> listeners = new HashMap<>();
    private final List<Shape> shapes = new ArrayList<>();
    private int shapeCount;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private final float minZoom = 2;
    private float maxZoom = 21;
    private int[] padding = {0, 0, 0, 0};
    private Runnable animationEnd;
    private Object[] animationCallback;

    public PlainMap() {
        values.put("MapType", GoogleMap.MAP_TYPE_NORMAL);
        googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMapCall));
    }

    /** The map as the app gets it from getMapAsync. */
    public GoogleMap googleMap() {
        return googleMap;
    }

    /** The map's view (its size and density set the projection); a tap on it is a tap on the map. */
    public View surface(Context context) {
        view = new View(context);
        view.setOnTouchListener((v, event) -> {
            Point at = new Point(Math.round(event.getX()), Math.round(event.getY()));
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                down = at;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && down != null
                    && Math.hypot(at.x - down.x, at.y - down.y) <= TAP_SLOP_DP * density()) {
                tap(at);
            }
            return true;
        });
        return view;
    }

    /** The map's view, once the host has put it in place. */
    public View view() {
        return view;
    }

    /** A camera update that runs move on the map it is applied to. */
    public static CameraUpdate cameraUpdate(Consumer<PlainMap> move) {
        try {
            Constructor<CameraUpdate> constructor = CameraUpdate.class.getDeclaredConstructor(
                    com.google.android.gms.dynamic.IObjectWrapper.class);
            constructor.setAccessible(true);
            return constructor.newInstance(ObjectWrapper.wrap(move));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the camera ----

    /** Centres the camera on target (kept when null) at zoom (kept when NaN). */
    public void moveCamera(LatLng target, float zoom) {
        if (target != null) {
            this.target = target;
        }
        if (!Float.isNaN(zoom)) {
            this.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        }
    }

    /** Shows bounds as large as fits in the view less the map's padding and padding. */
    public void fitBounds(LatLngBounds bounds, int padding) {
        double[] ne = world(bounds.northeast, 1);
        double[] sw = world(bounds.southwest, 1);
        double spanX = ne[0] >= sw[0] ? ne[0] - sw[0] : ne[0] + 1 - sw[0];
        double spanY = sw[1] - ne[1];
        int w = width() - this.padding[0] - this.padding[2] - 2 * padding;
        int h = height() - this.padding[1] - this.padding[3] - 2 * padding;
        double scale = Math.min(Math.max(w, 1) / Math.max(spanX, 1e-12), Math.max(h, 1) / Math.max(spanY, 1e-12));
        moveCamera(bounds.getCenter(), (float) (Math.log(scale / tileSize()) / Math.log(2)));
    }

    /** Moves the camera by x, y screen pixels. */
    public void scrollBy(float x, float y) {
        Point centre = centre();
        target = fromScreen(new Point(Math.round(centre.x + x), Math.round(centre.y + y)));
    }

    // ---- the projection ----

    public Point toScreen(LatLng position) {
        double size = tileSize() * Math.pow(2, zoom);
        double[] p = world(position, size);
        double[] t = world(target, size);
        Point centre = centre();
        return new Point((int) Math.round(p[0] - t[0] + centre.x), (int) Math.round(p[1] - t[1] + centre.y));
    }

    public LatLng fromScreen(Point point) {
        double size = tileSize() * Math.pow(2, zoom);
        double[] t = world(target, size);
        Point centre = centre();
        double x = (t[0] + point.x - centre.x) / size;
        double y = (t[1] + point.y - centre.y) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y)));
        return new LatLng(latitude, x * 360 - 180);
    }

    /** The region inside the map's padding. */
    public VisibleRegion visibleRegion() {
        int right = width() - padding[2];
        int bottom = height() - padding[3];
        LatLng farLeft = fromScreen(new Point(padding[0], padding[1]));
        LatLng farRight = fromScreen(new Point(right, padding[1]));
        LatLng nearLeft = fromScreen(new Point(padding[0], bottom));
        LatLng nearRight = fromScreen(new Point(right, bottom));
        LatLngBounds bounds = LatLngBounds.builder().include(farLeft).include(farRight).include(nearLeft)
                .include(nearRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    // ---- what is on the map ----

    /** The library's objects (Marker, Polygon, Circle, TileOverlay) on the map and visible, of that type. */
    public <T> List<T> visible(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Shape shape : shapes) {
            if (type.isInstance(shape.libraryObject) && !Boolean.FALSE.equals(shape.values.get("Visible"))) {
                found.add(type.cast(shape.libraryObject));
            }
        }
        return found;
    }

    private void tap(Point point) {
        LatLng position = fromScreen(point);
        float slop = TAP_SLOP_DP * density();
        Shape hit = null;
        for (Shape shape : shapes) {
            Object at = shape.values.get("Position");
            if (shape.kind.equals("Marker") && at instanceof LatLng && !Boolean.FALSE.equals(shape.values.get("Visible"))) {
                Point p = toScreen((LatLng) at);
                if (Math.hypot(p.x - point.x, p.y - point.y) <= slop && (hit == null || zIndex(shape) >= zIndex(hit))) {
                    hit = shape;
                }
            }
        }
        if (hit != null) {
            if (!Boolean.TRUE.equals(fire("OnMarkerClickListener", null, hit.delegate))) {
                target = (LatLng) hit.values.get("Position");
            }
            return;
        }
        for (Shape shape : shapes) {
            if (shape.kind.equals("Polygon") && Boolean.TRUE.equals(shape.values.get("Clickable"))
                    && !Boolean.FALSE.equals(shape.values.get("Visible")) && inside(position, shape.values.get("Points"))) {
                fire("OnPolygonClickListener", null, shape.delegate);
                return;
            }
        }
        fire("OnMapClickListener", null, position);
    }

    // ---- the delegates ----

    private Object onMapCall(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "getCameraPosition":
                return new CameraPosition(target, zoom, 0, 0);
            case "getMaxZoomLevel":
                return maxZoom;
            case "setMaxZoomPreference":
                maxZoom = (Float) args[0];
                return null;
            case "moveCamera":
                stopAnimation();
                apply(args[0]);
                main.post(() -> {
                    fire("OnCameraMoveListener", null);
                    fire("OnCameraIdleListener", null);
                });
                return null;
            case "animateCamera":
            case "animateCameraWithDurationAndCallback":
                stopAnimation();
                apply(args[0]);
                Object callback = args[args.length - 1];
                animationCallback = args.length > 1 && callback != null
                        ? new Object[]{method.getParameterTypes()[args.length - 1], callback} : null;
                animationEnd = () -> {
                    animationEnd = null;
                    Object[] finished = animationCallback;
                    animationCallback = null;
                    fire("OnCameraMoveListener", null);
                    call(finished, "onFinish");
                    fire("OnCameraIdleListener", null);
                };
                main.postDelayed(animationEnd, args.length == 3 ? (Integer) args[1] : 0);
                return null;
            case "stopAnimation":
                stopAnimation();
                return null;
            case "setPadding":
                padding = new int[]{(Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]};
                return null;
            case "clear":
                shapes.clear();
                return null;
            case "setMapStyle":
                return true;
            case "getUiSettings":
                return proxy(IUiSettingsDelegate.class, new Bag(uiSettings)::onCall);
            case "getProjection":
                return proxy(IProjectionDelegate.class, this::onProjectionCall);
            case "asBinder":
                return null;
            default:
                break;
        }
        if (name.startsWith("add") && args != null && args.length == 1) {
            return addShape(name.substring(3), method.getReturnType(), args[0]);
        }
        if (name.startsWith("setOn") && args != null && args.length == 1) {
            String listener = name.substring(3);
            listeners.put(listener, args[0] == null ? null : new Object[]{method.getParameterTypes()[0], args[0]});
            if (listener.equals("OnMapLoadedCallback") && args[0] != null) {
                // The map has nothing left to render: it is loaded as soon as someone asks.
                main.post(() -> fire("OnMapLoadedCallback", null));
            }
            return null;
        }
        return new Bag(values).onCall(proxy, method, args);
    }

    private Object onProjectionCall(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "fromScreenLocation":
                return fromScreen((Point) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]));
            case "getVisibleRegion":
                return visibleRegion();
            default:
                return Bag.identity(proxy, method, args);
        }
    }

    @SuppressWarnings("unchecked")
    private void apply(Object update) {
        ((Consumer<PlainMap>) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) update)).accept(this);
    }

    private void stopAnimation() {
        if (animationEnd == null) {
            return;
        }
        main.removeCallbacks(animationEnd);
        animationEnd = null;
        Object[] cancelled = animationCallback;
        animationCallback = null;
        call(cancelled, "onCancel");
        main.post(() -> fire("OnCameraIdleListener", null));
    }

    private Object addShape(String kind, Class<?> delegateType, Object options) {
        Shape shape = new Shape(kind, options);
        shape.delegate = proxy(delegateType, shape::onCall);
        for (Constructor<?> constructor : libraryClass(options).getConstructors()) {
            if (constructor.getParameterTypes().length == 1 && constructor.getParameterTypes()[0] == delegateType) {
                try {
                    shape.libraryObject = constructor.newInstance(shape.delegate);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        shapes.add(shape);
        return shape.delegate;
    }

    /** MarkerOptions -> Marker, PolygonOptions -> Polygon, ... */
    private static Class<?> libraryClass(Object options) {
        String name = options.getClass().getName();
        try {
            return Class.forName(name.substring(0, name.length() - "Options".length()));
        } catch (ClassNotFoundException e) {
            return Object.class;
        }
    }

    private Object fire(String listener, String method, Object... args) {
        return call(listeners.get(listener), method, args);
    }

    /** Calls the listener's method of that name, or its only method when name is null. */
    private static Object call(Object[] listener, String name, Object... args) {
        if (listener == null) {
            return null;
        }
        for (Method method : ((Class<?>) listener[0]).getDeclaredMethods()) {
            if ((name == null || method.getName().equals(name)) && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(listener[1], args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    private static float zIndex(Shape shape) {
        Object z = shape.values.get("ZIndex");
        return z instanceof Float ? (Float) z : 0;
    }

    @SuppressWarnings("unchecked")
    private static boolean inside(LatLng position, Object points) {
        if (!(points instanceof List)) {
            return false;
        }
        List<LatLng> ring = (List<LatLng>) points;
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            LatLng a = ring.get(i);
            LatLng b = ring.get(j);
            if ((a.latitude > position.latitude) != (b.latitude > position.latitude)
                    && position.longitude < (b.longitude - a.longitude) * (position.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static double[] world(LatLng position, double size) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(position.latitude))));
        return new double[]{(position.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private Point centre() {
        return new Point(padding[0] + (width() - padding[0] - padding[2]) / 2,
                padding[1] + (height() - padding[1] - padding[3]) / 2);
    }

    private double tileSize() {
        return 256 * density();
    }

    private float density() {
        return view != null ? view.getResources().getDisplayMetrics().density : 1;
    }

    private int width() {
        return laidOut() ? view.getWidth() : DEFAULT_WIDTH;
    }

    private int height() {
        return laidOut() ? view.getHeight() : DEFAULT_HEIGHT;
    }

    private boolean laidOut() {
        return view != null && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /** A marker, tile overlay, polygon or circle: the values set on it, starting with its options'. */
    private final class Shape {
        final String kind;
        final Map<String, Object> values = new HashMap<>();
        final String id = "s" + shapeCount++;
        Object delegate;
        Object libraryObject;

        Shape(String kind, Object options) {
            this.kind = kind;
            for (Method getter : options.getClass().getMethods()) {
                String name = getter.getName();
                String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
                if (key != null && !key.isEmpty() && getter.getParameterTypes().length == 0
                        && getter.getDeclaringClass() == options.getClass()) {
                    try {
                        values.put(key, getter.invoke(options));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        Object onCall(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "remove":
                    shapes.remove(this);
                    return null;
                case "getId":
                    return id;
                case "toString":
                    return kind + " " + id + " " + values;
                default:
                    return new Bag(values).onCall(proxy, method, args);
            }
        }
    }

    /** Values kept under their setters' names: setX(v) stores X, getX() and isX() read it. */
    private static final class Bag {
        private final Map<String, Object> values;

        Bag(Map<String, Object> values) {
            this.values = values;
        }

        Object onCall(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            int count = args == null ? 0 : args.length;
            if (name.startsWith("set") && count > 0) {
                values.put(name.substring(3), count == 1 ? args[0] : args);
                return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
            }
            String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
            if (key != null && count == 0 && values.containsKey(key)) {
                return values.get(key);
            }
            return identity(proxy, method, args);
        }

        /** Equality and hash of a delegate are its identity; anything else answers its type's default. */
        static Object identity(Object proxy, Method method, Object[] args) {
            Class<?> type = method.getReturnType();
            int count = args == null ? 0 : args.length;
            if (type == int.class && count == 0) {
                return System.identityHashCode(proxy);
            }
            if (type == boolean.class && count == 1) {
                return proxy == args[0];
            }
            if (type == String.class && count == 0) {
                return method.getDeclaringClass().getSimpleName();
            }
            if (type == boolean.class) {
                return false;
            }
            if (type == int.class) {
                return 0;
            }
            if (type == float.class) {
                return 0f;
            }
            return type == double.class ? 0d : null;
        }
    }
}
