package com.google.android.gms.maps;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int ambientEnabled = 0x7f040030;
        public static int backgroundColor = 0x7f040048;
        public static int cameraBearing = 0x7f04008c;
        public static int cameraMaxZoomPreference = 0x7f04008d;
        public static int cameraMinZoomPreference = 0x7f04008e;
        public static int cameraTargetLat = 0x7f04008f;
        public static int cameraTargetLng = 0x7f040090;
        public static int cameraTilt = 0x7f040091;
        public static int cameraZoom = 0x7f040092;
        public static int latLngBoundsNorthEastLatitude = 0x7f040226;
        public static int latLngBoundsNorthEastLongitude = 0x7f040227;
        public static int latLngBoundsSouthWestLatitude = 0x7f040228;
        public static int latLngBoundsSouthWestLongitude = 0x7f040229;
        public static int liteMode = 0x7f040281;
        public static int mapId = 0x7f040286;
        public static int mapType = 0x7f040287;
        public static int uiCompass = 0x7f04042b;
        public static int uiMapToolbar = 0x7f04042c;
        public static int uiRotateGestures = 0x7f04042d;
        public static int uiScrollGestures = 0x7f04042e;
        public static int uiScrollGesturesDuringRotateOrZoom = 0x7f04042f;
        public static int uiTiltGestures = 0x7f040430;
        public static int uiZoomControls = 0x7f040431;
        public static int uiZoomGestures = 0x7f040432;
        public static int useViewLifecycle = 0x7f040435;
        public static int zOrderOnTop = 0x7f040450;

        private attr() {
        }
    }

    public static final class id {
        public static int hybrid = 0x7f0900e7;
        public static int none = 0x7f090143;
        public static int normal = 0x7f090144;
        public static int satellite = 0x7f090174;
        public static int terrain = 0x7f0901c1;

        private id() {
        }
    }

    public static final class styleable {
        public static int MapAttrs_ambientEnabled = 0x00000000;
        public static int MapAttrs_backgroundColor = 0x00000001;
        public static int MapAttrs_cameraBearing = 0x00000002;
        public static int MapAttrs_cameraMaxZoomPreference = 0x00000003;
        public static int MapAttrs_cameraMinZoomPreference = 0x00000004;
        public static int MapAttrs_cameraTargetLat = 0x00000005;
        public static int MapAttrs_cameraTargetLng = 0x00000006;
        public static int MapAttrs_cameraTilt = 0x00000007;
        public static int MapAttrs_cameraZoom = 0x00000008;
        public static int MapAttrs_latLngBoundsNorthEastLatitude = 0x00000009;
        public static int MapAttrs_latLngBoundsNorthEastLongitude = 0x0000000a;
        public static int MapAttrs_latLngBoundsSouthWestLatitude = 0x0000000b;
        public static int MapAttrs_latLngBoundsSouthWestLongitude = 0x0000000c;
        public static int MapAttrs_liteMode = 0x0000000d;
        public static int MapAttrs_mapId = 0x0000000e;
        public static int MapAttrs_mapType = 0x0000000f;
        public static int MapAttrs_uiCompass = 0x00000010;
        public static int MapAttrs_uiMapToolbar = 0x00000011;
        public static int MapAttrs_uiRotateGestures = 0x00000012;
        public static int MapAttrs_uiScrollGestures = 0x00000013;
        public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 0x00000014;
        public static int MapAttrs_uiTiltGestures = 0x00000015;
        public static int MapAttrs_uiZoomControls = 0x00000016;
        public static int MapAttrs_uiZoomGestures = 0x00000017;
        public static int MapAttrs_useViewLifecycle = 0x00000018;
        public static int MapAttrs_zOrderOnTop = 0x00000019;
        public static int[] MapAttrs = {0x7f040030, 0x7f040048,
                0x7f04008c, 0x7f04008d,
                0x7f04008e, 0x7f04008f,
                0x7f040090, 0x7f040091,
                0x7f040092, 0x7f040226,
                0x7f040227, 0x7f040228,
                0x7f040229, 0x7f040281,
                0x7f040286, 0x7f040287,
                0x7f04042b, 0x7f04042c,
                0x7f04042d, 0x7f04042e,
                0x7f04042f, 0x7f040430,
                0x7f040431, 0x7f040432,
                0x7f040435, 0x7f040450};

        private styleable() {
        }
    }
}
