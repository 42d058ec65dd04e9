package cynorio;

/** The Bazaar purchase of ringtone pack 13. */
public class Pay13 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 13's.
		SKU_PREMIUM = Billing.SKU_pro13;
	}
}
