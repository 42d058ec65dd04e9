package cynorio;

/** The Bazaar purchase of ringtone pack 17. */
public class Pay17 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 17's.
		SKU_PREMIUM = Billing.SKU_pro17;
	}
}
