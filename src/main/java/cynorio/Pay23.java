package cynorio;

/** The Bazaar purchase of ringtone pack 23. */
public class Pay23 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 23's.
		SKU_PREMIUM = Billing.SKU_pro23;
	}
}
