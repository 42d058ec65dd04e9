package cynorio;

/** The Bazaar purchase of ringtone pack 7. */
public class Pay7 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 7's.
		SKU_PREMIUM = Billing.SKU_pro7;
	}
}
