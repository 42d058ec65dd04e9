package cynorio;

/** The Bazaar purchase of ringtone pack 8. */
public class Pay8 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 8's.
		SKU_PREMIUM = Billing.SKU_pro8;
	}
}
