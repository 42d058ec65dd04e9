package cynorio;

/** The Bazaar purchase of ringtone pack 16. */
public class Pay16 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 16's.
		SKU_PREMIUM = Billing.SKU_pro16;
	}
}
