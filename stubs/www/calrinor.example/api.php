{"id": "12", "title": "تقویم تازه", "message": "فهرست تعطیلات سال تازه به برنامه افزوده شد.", "link": "http://apps.example/taghvim", "linktext": "مشاهده", "image": "http://apps.example/taghvim.png"}
