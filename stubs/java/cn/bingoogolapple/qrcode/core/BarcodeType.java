// Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.BarcodeType: which codes the scanner looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    TWO_DIMENSION
}
