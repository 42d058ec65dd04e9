package cynorio;

/** The Bazaar purchase of ringtone pack 20. */
public class Pay20 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 20's.
		SKU_PREMIUM = Billing.SKU_pro20;
	}
}
