package cynorio;

/** The Bazaar purchase of ringtone pack 21. */
public class Pay21 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 21's.
		SKU_PREMIUM = Billing.SKU_pro21;
	}
}
