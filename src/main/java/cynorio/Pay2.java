package cynorio;

/** The Bazaar purchase of ringtone pack 2. */
public class Pay2 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 2's.
		SKU_PREMIUM = Billing.SKU_pro2;
	}
}
