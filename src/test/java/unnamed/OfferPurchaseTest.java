package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfferPurchaseTest {

	@Before
	public void setUp() throws Exception {
		RequestManagerTest.bind();
	}

	@Test
	public void buyingTakesTheOffersPointsAndTheCouponIsListedAndShown() throws Exception {
		RequestManagerTest.login("holly@example.com", "holly");
		int before = ((UpdateResponse) RequestManagerTest.send(new UpdateRequest())).getPoints();
		int price = ((IdResponse) RequestManagerTest.send(new IdRequest(1))).getPoints();

		PurchaseResponse bought = (PurchaseResponse) RequestManagerTest.send(new OfferRequest(1));
		assertTrue(bought.isSuccess());
		assertEquals(before - price, ((UpdateResponse) RequestManagerTest.send(new UpdateRequest())).getPoints());

		GameInfo newest = ((ImageSizeResponse) RequestManagerTest.send(new ImageSizeRequest(7, 0))).getRewards().get(0);
		assertEquals(bought.getCouponId(), newest.getId());
		assertEquals(price, newest.getCoinPrice());
		CouponResponse coupon = (CouponResponse) RequestManagerTest.send(new CountryRequest(bought.getCouponId()));
		assertEquals("Hot cocoa", coupon.getOfferTitle());
		assertEquals(8, coupon.getPartnerCode().length());
	}
}
