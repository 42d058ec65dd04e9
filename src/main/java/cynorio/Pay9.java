package cynorio;

/** The Bazaar purchase of ringtone pack 9. */
public class Pay9 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 9's.
		SKU_PREMIUM = Billing.SKU_pro9;
	}
}
