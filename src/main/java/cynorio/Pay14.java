package cynorio;

/** The Bazaar purchase of ringtone pack 14. */
public class Pay14 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 14's.
		SKU_PREMIUM = Billing.SKU_pro14;
	}
}
