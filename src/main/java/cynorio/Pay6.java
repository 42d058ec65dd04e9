package cynorio;

/** The Bazaar purchase of ringtone pack 6. */
public class Pay6 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 6's.
		SKU_PREMIUM = Billing.SKU_pro6;
	}
}
