package cynorio;

/** The Bazaar purchase of ringtone pack 10. */
public class Pay10 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 10's.
		SKU_PREMIUM = Billing.SKU_pro10;
	}
}
