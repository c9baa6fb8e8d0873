// Stand-in for Flutter's io.flutter.plugin.common.StandardMessageCodec (the Flutter engine is not served by any
// registry). The stand-in messenger passes objects as they are, so the codec only names itself.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
