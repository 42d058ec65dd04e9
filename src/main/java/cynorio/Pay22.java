package cynorio;

/** The Bazaar purchase of ringtone pack 22. */
public class Pay22 extends PayFullZ {
	{
		// Runs after PayFullZ's constructor and sets the SKU to pack 22's.
		SKU_PREMIUM = Billing.SKU_pro22;
	}
}
