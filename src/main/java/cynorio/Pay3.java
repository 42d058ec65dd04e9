package cynorio;

/** The Bazaar purchase of ringtone pack 3. */
public class Pay3 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 3's.
		SKU_PREMIUM = Billing.SKU_pro3;
	}
}
