package me.dm7.barcodescanner.zxing;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int borderAlpha = 0x7f030074;

        public static int borderColor = 0x7f030075;

        public static int borderLength = 0x7f030076;

        public static int borderWidth = 0x7f030079;

        public static int cornerRadius = 0x7f030158;

        public static int finderOffset = 0x7f0301df;

        public static int laserColor = 0x7f030272;

        public static int laserEnabled = 0x7f030273;

        public static int maskColor = 0x7f0302dd;

        public static int roundedCorner = 0x7f0303bb;

        public static int shouldScaleToFill = 0x7f0303d8;

        public static int squaredFinder = 0x7f0303fb;
    }

    public static final class color {
        private color() {
        }

        public static int viewfinder_border = 0x7f05034a;

        public static int viewfinder_laser = 0x7f05034b;

        public static int viewfinder_mask = 0x7f05034c;
    }

    public static final class integer {
        private integer() {
        }

        public static int viewfinder_border_length = 0x7f090044;

        public static int viewfinder_border_width = 0x7f090045;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] BarcodeScannerView = { 0x7f030074,
                0x7f030075, 0x7f030076, 0x7f030079, 0x7f030158, 0x7f0301df,
                0x7f030272, 0x7f030273, 0x7f0302dd, 0x7f0303bb, 0x7f0303d8,
                0x7f0303fb };

        public static int BarcodeScannerView_borderAlpha = 0;

        public static int BarcodeScannerView_borderColor = 1;

        public static int BarcodeScannerView_borderLength = 2;

        public static int BarcodeScannerView_borderWidth = 3;

        public static int BarcodeScannerView_cornerRadius = 4;

        public static int BarcodeScannerView_finderOffset = 5;

        public static int BarcodeScannerView_laserColor = 6;

        public static int BarcodeScannerView_laserEnabled = 7;

        public static int BarcodeScannerView_maskColor = 8;

        public static int BarcodeScannerView_roundedCorner = 9;

        public static int BarcodeScannerView_shouldScaleToFill = 10;

        public static int BarcodeScannerView_squaredFinder = 11;
    }
}
