package unnamed;

/**
 * Told when the coupon's QR code is tapped, with the URL of its image.
 */
public interface QrCodeClickListener {
    void onQrCodeClick(String qrCodeImgUrl);
}
