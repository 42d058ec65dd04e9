package cynorio;

/** The Bazaar purchase of ringtone pack 1. */
public class Pay1 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 1's.
		SKU_PREMIUM = Billing.SKU_pro1;
	}
}
