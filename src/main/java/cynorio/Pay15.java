package cynorio;

/** The Bazaar purchase of ringtone pack 15. */
public class Pay15 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 15's.
		SKU_PREMIUM = Billing.SKU_pro15;
	}
}
