package cynorio;

/** The Bazaar purchase of ringtone pack 11. */
public class Pay11 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 11's.
		SKU_PREMIUM = Billing.SKU_pro11;
	}
}
